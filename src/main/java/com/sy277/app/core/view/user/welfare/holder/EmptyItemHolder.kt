/*
 * Draws EmptyDataVo as a lone text row on the coupon layout, hiding the amount, condition and
 * button through bindText.
 */
package com.sy277.app.core.view.user.welfare.holder

import android.content.Context
import com.sy277.app.R
import com.sy277.app.core.data.model.nodata.EmptyDataVo
import com.sy277.app.core.view.coupon.holder.CouponRowHolder
import com.sy277.app.core.view.coupon.holder.CouponRowVH

class EmptyItemHolder(context: Context?) : CouponRowHolder<EmptyDataVo>(context) {
    override fun onBindViewHolder(holder: CouponRowVH, item: EmptyDataVo) = bindText(holder, getS(R.string.zanwushuju))
}
