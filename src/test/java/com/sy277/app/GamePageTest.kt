/*
 * Robolectric tests of the start page and the genre list against the local server. Each test gets
 * its own page by launching FragmentHolderActivity with no extras. It then waits until the coupon
 * list has two rows and a new-game card is inflated. The tests tap views and check the next
 * screen, toasts, text and row visibility.
 */
package com.sy277.app

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.classification.GameCenterFragment
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app1.core.view.main.NewMainGamePageFragment
import com.sy277.app1.model.main.recommend.NewGameVo
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric

class GamePageTest : ServerTest() {
    private val page by lazy {
        // The activity's fragment is cast to NewMainGamePageFragment, so a bare launch must show
        // the start page.
        val f = screen(Robolectric.buildActivity(FragmentHolderActivity::class.java).setup().get()) as NewMainGamePageFragment
        waitFor { f.find<RecyclerView>(R.id.rvCoupon).childCount == 2 && f.view?.findViewById<View>(R.id.iv1) != null }
        f
    }

    private fun card(i: Int) = page.find<ViewPager>(R.id.vp).getChildAt(i)

    private fun row(list: Int, i: Int, id: Int) = page.find<RecyclerView>(list).getChildAt(i).requireViewById<TextView>(id)

    @Test
    fun newGameCouponAsksLoginThenClaimsOnce() {
        card(0).requireViewById<View>(R.id.iv1).performClick()
        // While logged out, the tap leads to the login screen instead of a claim.
        assertTrue(nextScreen() is LoginFragment)
        login("user0")
        card(0).requireViewById<View>(R.id.iv1).performClick()
        waitFor { toast() == "领取成功" }
        assertEquals("已领", card(0).requireViewById<TextView>(R.id.tvGet1).text.toString())
        // Claiming the same coupon again must come back with the server's already-claimed message.
        page.getCoupon(NewGameVo.CouponBean().apply { coupon_id = "g1a" })
        waitFor { toast() == "您已领取过该优惠券" }
    }

    @Test
    fun moreAndGameOpenTheirScreensWithServerData() {
        for ((view, text) in mapOf(page.find<View>(R.id.tvMore) to "星际远征（角色扮演）\n3.0元 满30元可用 可领取",
                card(1).requireViewById<View>(R.id.v) to "疾风赛车\n分类：竞速")) {
            view.performClick()
            val screen = nextScreen()
            waitFor { screen.find<TextView>(R.id.tvText).text.contains(text) }
        }
    }

    @Test
    fun rowsFollowFlashAndIntegral() {
        assertTrue(row(R.id.rvDiscount, 0, R.id.tvd2).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        // Pairs of list and view, two rows each. The first discount row shows tvd2 and the second
        // hides it. In rvCoupon, tvPrice shows only on row 0 and tvIntegral only on row 1.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE),
            listOf(R.id.rvDiscount to R.id.tvd2, R.id.rvCoupon to R.id.tvPrice, R.id.rvCoupon to R.id.tvIntegral)
                .flatMap { (list, id) -> listOf(0, 1).map { row(list, it, id).visibility } })
    }

    @Test
    fun tappedGenreIsTheOnlyHighlight() {
        val list = open(GameCenterFragment()).find<RecyclerView>(R.id.recycler_view)
        val marks = { (0..3).map { list.getChildAt(it).requireViewById<View>(R.id.v).visibility } }
        waitFor { list.childCount == 4 }
        list.getChildAt(1).performClick()
        waitFor { marks() == listOf(View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE) }
        assertEquals("竞速", GameCenterFragment.sGenreName)
    }
}
