/*
 * Styles each genre row, highlighting the one whose genre id and name both equal the selection
 * held in GameCenterFragment's sGenreId and sGenreName; the list starts empty and every row is
 * restyled on each bind.
 */
package com.sy277.app1.core.view.game

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.R
import com.sy277.app.core.data.model.classification.GameTabVo
import com.sy277.app.core.view.classification.GameCenterFragment
import com.sy277.app.databinding.ItemCenterGenreBinding

class GenreAdapter : BaseQuickAdapter<GameTabVo, BaseViewHolder>(R.layout.item_center_genre, mutableListOf()) {


    override fun convert(helper: BaseViewHolder, vo: GameTabVo?) {
        val binding = ItemCenterGenreBinding.bind(helper.itemView)

        if (vo?.genre_id == GameCenterFragment.sGenreId && vo?.genre_name == GameCenterFragment.sGenreName) {
            binding.tv.textSize = 16f
            binding.tv.paint.isFakeBoldText = true
            binding.tv.setTextColor(ContextCompat.getColor(mContext, R.color.main))
            binding.v.visibility = View.VISIBLE
            binding.itemRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cf3))
        } else {
            // Every property set in the highlighted branch is reset here, because a recycled row
            // can still carry the bold, larger, colored style from an earlier bind.
            binding.tv.textSize = 14f
            binding.tv.setTextColor(ContextCompat.getColor(mContext, R.color.c2))
            binding.tv.paint.isFakeBoldText = false
            binding.v.visibility = View.INVISIBLE
            binding.itemRoot.setBackgroundColor(Color.WHITE)
        }

        // A null item or name falls back to the fixed label.
        binding.tv.text = vo?.genre_name ?: "未知分类"
    }
}
