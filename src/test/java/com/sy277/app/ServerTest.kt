/*
 * Base class for the Robolectric tests. Before each test it points HttpHelper at a newly started
 * local server and clears the user; after each test it stops the server. Screens open through
 * FragmentHolderActivity using the intents Robolectric records. waitFor runs the main looper until
 * a condition holds.
 */
package com.sy277.app

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.sy277.app.core.net.HttpHelper
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.user.UserManager
import com.sy277.stub.StubServer
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Runs each test against a fresh stand-in server on a free port, logged out. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    val server = StubServer(0)

    @Before
    fun startServer() {
        // start returns the port the server is bound to, which goes into the base URL.
        HttpHelper.baseUrl = "http://127.0.0.1:${server.start()}/"
        UserManager.getInstance().userInfo = null
    }

    @After
    fun stopServer() = server.stop()

    fun waitFor(condition: () -> Boolean) {
        // Up to 250 rounds of running queued main-thread work, checking the condition, then
        // sleeping 20 ms. That is about five seconds of sleep before the test fails.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        Assert.fail("timed out")
    }

    fun login(name: String, password: String = "123456"): LoginFragment {
        UserManager.getInstance().userInfo = null
        val f = open(LoginFragment())
        f.find<EditText>(R.id.etUsername).setText(name)
        f.find<EditText>(R.id.etPassword).setText(password)
        f.find<View>(R.id.btnLogin).performClick()
        // Only the default password waits for a token; other passwords are expected to fail, and
        // callers wait on the toast themselves.
        if (password == "123456") waitFor { UserManager.getInstance().isLoggedIn() }
        return f
    }

    /** Opens the screen that the last startActivity call asked for, as FragmentHolderActivity does. */
    fun nextScreen(): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        // Takes one recorded start intent off the queue, so each started screen is opened once;
        // the !! fails when none was recorded.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
        return screen(Robolectric.buildActivity(FragmentHolderActivity::class.java, intent).setup().get())
    }

    @Suppress("UNCHECKED_CAST")
    fun <F : Fragment> open(fragment: F): F {
        FragmentHolderActivity.startFragmentInActivity(RuntimeEnvironment.getApplication(), fragment)
        return nextScreen() as F
    }

    fun screen(activity: androidx.fragment.app.FragmentActivity) = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!

    fun <V : View> Fragment.find(id: Int): V = requireView().requireViewById(id)

    fun toast(): String? = ShadowToast.getTextOfLatestToast()
}
