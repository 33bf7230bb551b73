/*
 * Hosts one fragment, named by class in the launching intent, with its arguments bundle in the
 * content area. With no name given, it shows NewMainGamePageFragment.
 */
package com.sy277.app.core.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.sy277.app1.core.view.main.NewMainGamePageFragment

/** Shows one fragment with its arguments; as the launcher, the game page. */
class FragmentHolderActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val name = intent.getStringExtra(EXTRA_FRAGMENT) ?: NewMainGamePageFragment::class.java.name
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
            fragment.arguments = intent.getBundleExtra(EXTRA_ARGS)
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }

    companion object {
        private const val EXTRA_FRAGMENT = "fragment"
        private const val EXTRA_ARGS = "args"

        /**
         * Only the class name and arguments travel; the fragment object passed in is not shown,
         * and its class needs a no-argument constructor.
         */
        fun startFragmentInActivity(context: Context, fragment: Fragment) {
            val intent = Intent(context, FragmentHolderActivity::class.java)
                .putExtra(EXTRA_FRAGMENT, fragment.javaClass.name)
                .putExtra(EXTRA_ARGS, fragment.arguments)
            // Starting from a context that is not an activity needs a new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
