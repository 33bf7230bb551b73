/*
 * A static page: puts one string resource into f_text's text view and reveals it at once, with no
 * server call even though it carries a CouponViewModel.
 */
package com.sy277.app.core.view.strategy

import android.os.Bundle
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.vm.coupon.CouponViewModel

/** The coupon centre's second tab: how to save money, a page of text. */
class DiscountStrategyFragment : BaseFragment<CouponViewModel>() {
    override fun getLayoutResId() = R.layout.f_text

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        rootView.requireViewById<TextView>(R.id.tvText).setText(R.string.shengqiangonglue)
        showSuccess()
    }

    override fun getStateEventKey(): Any? = null

    companion object {
        fun newInstance() = DiscountStrategyFragment()
    }
}
