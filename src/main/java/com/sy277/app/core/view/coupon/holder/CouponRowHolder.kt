/*
 * All coupon centre rows share item_coupon and CouponRowVH. Coupon rows fill the amount, name,
 * condition and a claim button through bindCoupon, while title and empty rows put text in the name
 * view and hide the rest through bindText. Each subclass is bound to its own item class, so it
 * gets its own view type, and views hidden by bindText are never recycled into coupon rows.
 */
package com.sy277.app.core.view.coupon.holder

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.coupon.CouponListVo
import com.sy277.app.core.data.model.coupon.CouponTitleVo
import com.sy277.app.core.data.model.coupon.IntegralCouponVo
import com.sy277.app.core.data.model.coupon.VipCouponVo
import com.sy277.app.core.view.coupon.CouponListFragment

class CouponRowVH(view: View) : AbsHolder(view) {
    val tvAmount: TextView = view.requireViewById(R.id.tvAmount)
    val tvName: TextView = view.requireViewById(R.id.tvName)
    val tvCdt: TextView = view.requireViewById(R.id.tvCdt)
    val btnGet: Button = view.requireViewById(R.id.btnGet)
}

/** The coupon centre's rows, all on item_coupon. */
abstract class CouponRowHolder<T>(context: Context?) : AbsItemHolder<T, CouponRowVH>(context) {
    override fun getLayoutResId() = R.layout.item_coupon

    override fun createViewHolder(view: View) = CouponRowVH(view)

    protected fun bindCoupon(holder: CouponRowVH, item: CouponListVo.DataBean, isVip: Boolean) {
        // Status 10 disables the button and swaps its label; any other status allows a claim.
        val claimed = item.status == 10
        holder.tvAmount.text = item.amount
        holder.tvName.text = item.coupon_name
        holder.tvCdt.text = item.use_cdt
        holder.btnGet.isEnabled = !claimed
        holder.btnGet.text = getS(if (claimed) R.string.yilingqu else R.string.lingqu)
        // The adapter's setTag for tag_fragment must hold the CouponListFragment, or the cast
        // throws on click.
        holder.btnGet.setOnClickListener {
            (tags[R.id.tag_fragment] as CouponListFragment).getCoupon(item.coupon_id, isVip)
        }
    }

    protected fun bindText(holder: CouponRowVH, text: String) {
        holder.tvName.text = text
        holder.tvAmount.visibility = View.GONE
        holder.tvCdt.visibility = View.GONE
        holder.btnGet.visibility = View.GONE
    }
}

/**
 * Types 1 and 2 get their own titles; 3 and any other value get the third title.
 */
class CouponTitleHolder(context: Context?) : CouponRowHolder<CouponTitleVo>(context) {
    override fun onBindViewHolder(holder: CouponRowVH, item: CouponTitleVo) = bindText(holder, getS(
        when (item.type) {
            1 -> R.string.pingtaiyouhuiquan
            2 -> R.string.huiyuanzhuanxiangquan
            else -> R.string.jifenshangchengquan
        }))
}

class VipCouponHolder(context: Context?) : CouponRowHolder<VipCouponVo>(context) {
    /**
     * Same row as a plain coupon, but claimed with isVip true.
     */
    override fun onBindViewHolder(holder: CouponRowVH, item: VipCouponVo) = bindCoupon(holder, item.item, true)
}

class IntegralCouponHolder(context: Context?) : CouponRowHolder<IntegralCouponVo>(context) {
    override fun onBindViewHolder(holder: CouponRowVH, item: IntegralCouponVo) = bindCoupon(holder, item.item, false)
}
