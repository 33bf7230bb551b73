/*
 * Draws a plain CouponListVo.DataBean row on item_coupon; its claim button sends the coupon with
 * isVip false through CouponRowHolder.bindCoupon.
 */
package com.sy277.app.core.view.coupon

import android.content.Context
import com.sy277.app.core.data.model.coupon.CouponListVo
import com.sy277.app.core.view.coupon.holder.CouponRowHolder
import com.sy277.app.core.view.coupon.holder.CouponRowVH

class NewCouponItemHolder(context: Context?) : CouponRowHolder<CouponListVo.DataBean>(context) {
    override fun onBindViewHolder(holder: CouponRowVH, item: CouponListVo.DataBean) = bindCoupon(holder, item, false)
}
