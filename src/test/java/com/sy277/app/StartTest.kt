/*
 * Starts the launcher activity under Robolectric and waits until the game page's three lists reach
 * fixed row counts. It then saves a PNG of the whole window. Last, it clicks four entry buttons in
 * turn and checks which screen each one opens.
 */
package com.sy277.app

import android.graphics.*
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.classification.GameCenterFragment
import com.sy277.app.core.view.coupon.CouponFragment
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app1.core.view.main.NewMainGamePageFragment
import com.sy277.app1.core.view.plus.PlusFragment
import java.io.File
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode

/** The launcher shows the game page with the server's rows; each entry button opens its screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : ServerTest() {
    @Test
    fun launcherShowsGamePageAndEntryButtonsOpenScreens() {
        val activity = Robolectric.buildActivity(FragmentHolderActivity::class.java).setup().get()
        val page = screen(activity) as NewMainGamePageFragment
        // A list whose adapter is not attached yet counts as 0 rows, so the wait keeps polling
        // instead of throwing.
        val rows = { id: Int -> page.find<RecyclerView>(id).adapter?.itemCount ?: 0 }
        waitFor { rows(R.id.rvNewGame) == 1 && rows(R.id.rvDiscount) == 2 && rows(R.id.rvCoupon) == 2 }

        val view = activity.window.decorView
        // The size comes from the decor view after setup(), so layout must already have run;
        // createBitmap rejects a zero width or height.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        mapOf(R.id.btnCoupon to CouponFragment::class, R.id.btnPlus to PlusFragment::class,
            R.id.btnGameCenter to GameCenterFragment::class, R.id.btnLogin to LoginFragment::class).forEach { (id, screen) ->
            page.find<android.view.View>(id).performClick()
            // The classes must match exactly, so a subclass of the expected fragment would fail.
            assertEquals(screen.java, nextScreen().javaClass)
        }
    }
}
