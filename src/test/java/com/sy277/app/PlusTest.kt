/*
 * Tests the membership page for three users, claiming its coins, the record dialog and the
 * purchase screen. Each page load waits for the 30-day price, so the assertions see server data.
 */
package com.sy277.app

import android.view.View
import android.widget.*
import com.sy277.app1.core.view.plus.*
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class PlusTest : ServerTest() {
    private fun plus(user: String?): PlusFragment {
        // A null user skips login and keeps whoever is already logged in; only the base setup logs
        // out, at the start of each test.
        user?.let { login(it) }
        return open(PlusFragment()).also { f -> waitFor { f.b.tvPrice30.text.isNotEmpty() } }
    }

    private fun state(f: PlusFragment) = listOf(f.b.tvUserName, f.b.tvStatus, f.b.tvPlus, f.b.btnCoin).map {
        // Compares only the first four characters of each visible text; hidden views read as "-".
        if (it.visibility == View.VISIBLE) it.text.toString().take(4) else "-"
    }

    @Test
    fun stateFollowsMembership() {
        assertEquals(listOf("未登录", "您未开通", "-", "立即开通"), state(plus(null)))
        assertEquals(listOf("玩家一", "会员到期", "普通会员", "立即升级"), state(plus("user1")))
        val f = plus("user2")
        assertEquals(listOf("玩家二", "会员到期", "Plus", "立即领取"), state(f))
        assertEquals(listOf("6", "18", "168", "30天"), listOf(f.b.tvPrice7, f.b.tvPrice30, f.b.tvPrice360, f.b.tvDay30).map { it.text.toString() })
        assertFalse(f.b.cl30.isEnabled)
    }

    @Test
    fun plusCoinIsClaimedOnce() {
        plus("user2").b.btnCoin.performClick()
        waitFor { toast() == "成功领取5代币" }
        // The user is still logged in as user2, so the reopened page must show the button as
        // already used.
        val again = plus(null).b.btnCoin
        assertEquals("已领取", again.text.toString())
        assertFalse(again.isEnabled)
    }

    @Test
    fun recordDialogListsRecordsOrWarnsWhenNone() {
        plus("user2").b.tvBuyRecord.performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).items.size } == 2 }
        plus("user0").b.tvBuyRecord.performClick()
        waitFor { toast() == "暂无购买记录" }
    }

    @Test
    fun buyShowsChosenCardAndPayingReportsUnpaid() {
        val f = plus("user0")
        f.b.cl7.performClick()
        f.b.btnBuy.performClick()
        // The purchase screen replaces the page in the same activity, so it is found there rather
        // than through nextScreen.
        waitFor { screen(f.requireActivity()) is PlusPurchaseFragment }
        val buy = screen(f.requireActivity())
        assertEquals("Plus会员7天卡 ¥6", buy.find<TextView>(R.id.tvCard).text.toString())
        val pay = buy.find<LinearLayout>(R.id.llPay)
        assertEquals(2, pay.childCount)
        pay.getChildAt(0).performClick()
        assertEquals("支付未完成，未开通会员", buy.find<TextView>(R.id.tvResult).text.toString())
        // A payment that did not succeed leaves the membership unchanged.
        assertEquals("您未开通", state(plus(null))[1])
    }
}
