/*
 * Shows one game's details as a single formatted text. The game id and type come from arguments
 * set by newInstance, which must be used because requireArguments throws otherwise. The id is
 * fetched through getGameDetail.
 */
package com.sy277.app.core.view.game

import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.callback.NetCallback
import com.sy277.app.core.data.model.DataVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.util.ToastHelper
import com.sy277.app.core.vm.coupon.CouponViewModel

class GameDetailInfoFragment : BaseFragment<CouponViewModel>() {
    override fun getLayoutResId() = R.layout.f_text

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewModel.getGameDetail(requireArguments().getInt(GAME_ID), object : NetCallback<DataVo<GameInfoVo>>() {
            override fun onSuccess(data: DataVo<GameInfoVo>?) {
                val game = data?.data
                // A refusal, a null answer or missing data shows msg as a toast and keeps the
                // content hidden.
                if (data?.isStateOK != true || game == null) {
                    ToastHelper.error(_mActivity, data?.msg)
                    return
                }
                // The format receives, in this order, the name, genre text, online time, the game
                // type from arguments rather than game_type, and the coupon count.
                rootView.requireViewById<TextView>(R.id.tvText).text = getString(R.string.youxixiangqing,
                    game.gamename, game.genre_str, game.online_time, requireArguments().getInt(GAME_TYPE), game.coupon_count)
                showSuccess()
            }
        })
    }

    override fun getStateEventKey(): Any? = null

    companion object {
        private const val GAME_ID = "gameid"
        private const val GAME_TYPE = "game_type"

        fun newInstance(gameid: Int, game_type: Int) = GameDetailInfoFragment().apply {
            arguments = bundleOf(GAME_ID to gameid, GAME_TYPE to game_type)
        }
    }
}
