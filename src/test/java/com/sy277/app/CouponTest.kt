/*
 * Robolectric tests of the coupon screens against the local server, whose data fills the coupon
 * list with seven rows. They cover tab and page switching, the order of list sections, and
 * claiming plain and member coupons. They also cover pull-to-refresh after a failed load and after
 * an empty one.
 */
package com.sy277.app

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.coupon.CouponListVo
import com.sy277.app.core.data.model.nodata.EmptyDataVo
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.view.coupon.*
import com.sy277.app.user.UserManager
import com.sy277.app1.core.view.plus.PlusFragment
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog

class CouponTest : ServerTest() {
    private fun rows(l: CouponListFragment) = l.find<RecyclerView>(R.id.recycler_view).adapter as BaseRecyclerAdapter<*>

    /**
     * Waits until the list shows all seven rows.
     */
    private fun couponList() = open(CouponListFragment()).also { l -> waitFor { rows(l).itemCount == 7 } }

    @Test
    fun tabsAndSwipesSwitchPagesAndBackCloses() {
        val f = open(CouponFragment())
        val tabs = { listOf(f.vb.vTab1.visibility, f.vb.vTab2.visibility) }
        f.vb.tvTab2.performClick()
        // Tapping tab 2 must move the pager and swap which vTab marker is visible.
        waitFor { f.vb.vp.currentItem == 1 && tabs() == listOf(View.GONE, View.VISIBLE) }
        val strategy = f.childFragmentManager.fragments.first { it !is CouponListFragment }
        assertEquals(f.getString(R.string.shengqiangonglue), strategy.find<TextView>(R.id.tvText).text.toString())
        // Setting the page directly, as a swipe would, must switch the markers back.
        f.vb.vp.currentItem = 0
        assertEquals(listOf(View.VISIBLE, View.GONE), tabs())
        f.vb.iBtnBack.performClick()
        assertTrue(f.requireActivity().isFinishing)
    }

    @Test
    fun sectionsFollowTitlesAndPlainCouponClaimsOnce() {
        login("user0")
        val l = couponList()
        // Three section titles, each followed by its own kind of row.
        assertEquals("CouponTitleVo DataBean DataBean CouponTitleVo VipCouponVo CouponTitleVo IntegralCouponVo",
            rows(l).data.joinToString(" ") { it!!.javaClass.simpleName })
        l.find<RecyclerView>(R.id.recycler_view).getChildAt(1).requireViewById<View>(R.id.btnGet).performClick()
        waitFor { toast() == "领取成功" && (rows(l).data[1] as CouponListVo.DataBean).status == 10 }
        l.getCoupon("c1")
        waitFor { toast() == "您已领取过该优惠券" }
        // This is checked without waitFor, so the message for an empty id must appear before any
        // network reply.
        l.getCoupon("")
        assertEquals("优惠券不存在", toast())
    }

    @Test
    fun vipCouponOpensPlusDialogForNonMemberAndClaimsForMember() {
        val l = couponList()
        // The base setup logs the user out, so a member coupon brings up the dialog instead of a
        // claim.
        l.getCoupon("v1", true)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(nextScreen() is PlusFragment)
        login("user1")
        l.getCoupon("v1", true)
        waitFor { toast() == "领取成功" }
    }

    @Test
    fun pullToRefreshEndsOnFailAndShowsEmptyRow() {
        val l = couponList()
        val refresh = l.find<SwipeRefreshLayout>(R.id.refresh)
        // SwipeRefreshLayout has no getter for its listener, so reflection reads mListener to
        // start a refresh without a gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener
        // The server does not accept this token, so the reload fails; refreshing must still stop,
        // and the seven rows must stay.
        UserManager.getInstance().userInfo = UserInfoVo().apply { token = "stale" }
        listener.onRefresh()
        waitFor { !refresh.isRefreshing && rows(l).itemCount == 7 }
        UserManager.getInstance().userInfo = null
        // With no coupons left, the list must fall back to a single empty-data row.
        server.clearCoupons()
        listener.onRefresh()
        waitFor { rows(l).data.singleOrNull() is EmptyDataVo }
    }
}
