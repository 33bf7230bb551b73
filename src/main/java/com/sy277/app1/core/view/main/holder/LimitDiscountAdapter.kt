/*
 * Shows a row of limit-discount games from the list passed to the constructor, each with icon,
 * name and one or two discount labels.
 */
package com.sy277.app1.core.view.main.holder

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.databinding.RecommendLimitDiscountItemBinding
import com.sy277.app.glide.ImageLoader

class LimitDiscountAdapter(data: List<GameInfoVo>) : BaseQuickAdapter<GameInfoVo, BaseViewHolder>(R.layout.recommend_limit_discount_item, data) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, vo: GameInfoVo?) {
        val binding = RecommendLimitDiscountItemBinding.bind(helper.itemView)

        ImageLoader.loadImage(mContext, vo?.gameicon ?: "", binding.iv)
        binding.tvName.text = vo?.gamename ?: ""

        // Only is_flash equal to 1 counts as a flash sale: the flash discount leads and the
        // regular discount shows beside it, struck through.
        if (vo?.is_flash == 1) {
            binding.tvd1.text = "${vo.flash_discount}折"
            binding.tvd2.text = "${vo.discount}折"
            binding.tvd2.visibility = View.VISIBLE
        } else {
            binding.tvd1.text = "${vo?.discount ?: "10.0"}折"
            binding.tvd2.visibility = View.GONE
        }
        // The strike flag is added on every bind, even while tvd2 is gone, so it is set whichever
        // branch ran.
        binding.tvd2.paintFlags = binding.tvd2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }


}
