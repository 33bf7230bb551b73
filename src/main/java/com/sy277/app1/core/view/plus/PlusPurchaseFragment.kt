/*
 * Builds the purchase screen from PlusDialogHelper's companion state: the card label from day and
 * rmb, then one Button per pay_sort entry in list order. Tapping a button calls BillingService.pay
 * with that method and rmb. tvResult then shows R.string.zhifuchenggong when pay returns true,
 * otherwise R.string.zhifuweiwancheng; nothing else changes here. The companion must be filled
 * before this screen opens, because initView reads it only once.
 */
package com.sy277.app1.core.view.plus

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.sy277.stub.BillingService
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app1.core.view.dlg.PlusDialogHelper

/** Buys the card chosen in PlusFragment, a pay button per pay method. */
class PlusPurchaseFragment : BaseFragment<PlusViewModel>() {
    override fun getLayoutResId() = R.layout.f_plus_purchase

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val tvResult = rootView.requireViewById<TextView>(R.id.tvResult)
        rootView.requireViewById<TextView>(R.id.tvCard).text =
            getString(R.string.plus_card, PlusDialogHelper.day, PlusDialogHelper.rmb)
        val payButtons = rootView.requireViewById<LinearLayout>(R.id.llPay)
        PlusDialogHelper.pay_sort.forEach { method ->
            payButtons.addView(Button(_mActivity).apply {
                text = method
                setOnClickListener {
                    val paid = BillingService.pay(method, PlusDialogHelper.rmb)
                    tvResult.text = getS(if (paid) R.string.zhifuchenggong else R.string.zhifuweiwancheng)
                }
            })
        }
        showSuccess()
    }

    override fun getStateEventKey(): Any? = null
}
