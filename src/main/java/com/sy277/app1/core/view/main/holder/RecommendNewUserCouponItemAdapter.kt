/*
 * Binds new-user reward rows, each drawn either as a points card or as a coupon card with amount,
 * spending threshold and usage note; the list starts empty.
 */
package com.sy277.app1.core.view.main.holder

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.R
import com.sy277.app.core.data.model.user.NewUserCouponVo
import com.sy277.app.databinding.ItemNewUserCouponBinding

class RecommendNewUserCouponItemAdapter : BaseQuickAdapter<NewUserCouponVo.ListDataBean, BaseViewHolder>(R.layout.item_new_user_coupon, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, bean: NewUserCouponVo.ListDataBean?) {
        val binding = ItemNewUserCouponBinding.bind(helper.itemView)

        val integral = bean?.integral
        // Only an integral of exactly 0 gives the coupon card; a null or any nonzero integral
        // gives the points card, whose label is fixed rather than taken from the bean.
        if (integral == null || integral != 0) {
            binding.iv.setImageResource(R.mipmap.bg_integral1)
            binding.tvIntegral.visibility = View.VISIBLE
            binding.tvPrice.visibility = View.GONE
            binding.tvPrice1.visibility = View.GONE
            binding.tvUseInfo.visibility = View.GONE
            binding.tvTongYong.visibility = View.GONE
            binding.tvIntegral.text = "888积分"
        } else {
            binding.iv.setImageResource(R.mipmap.bg_coupon1)
            // Each branch sets visibility on the same five views, so a recycled row never shows
            // parts of both looks.
            binding.tvIntegral.visibility = View.GONE
            binding.tvPrice.visibility = View.VISIBLE
            binding.tvPrice1.visibility = View.VISIBLE
            binding.tvUseInfo.visibility = View.VISIBLE
            binding.tvTongYong.visibility = View.VISIBLE
            binding.tvTongYong.text = bean?.use_cdt_2 ?: ""
            binding.tvUseInfo.text = "满${bean?.cdt}元可用"
            binding.tvPrice.text = bean?.amount.toString()
        }
    }
}
