/*
 * Fetches the main page and prints its new games as plain text in tvText, one block per game with
 * a blank line between blocks. Each block is the game name with genre_str in full-width brackets,
 * followed by one line per coupon. A coupon line holds its amount, use_cdt_2, and R.string.yiling
 * when status is "10", otherwise R.string.kelingqu. A missing page gives empty text, and a null
 * coupon_list gives a name line only; showSuccess runs after any successful response.
 */
package com.sy277.app1.core.view.game

import android.os.Bundle
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.callback.NetCallback
import com.sy277.app.core.data.model.DataVo
import com.sy277.app.core.vm.coupon.CouponViewModel
import com.sy277.app1.model.main.recommend.MainPageDataVo

class NewGameCouponFragment : BaseFragment<CouponViewModel>() {
    override fun getLayoutResId() = R.layout.f_text

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewModel.getMainPage(object : NetCallback<DataVo<MainPageDataVo>>() {
            override fun onSuccess(data: DataVo<MainPageDataVo>?) {
                val games = data?.data?.new_game?.data ?: emptyList()
                rootView.requireViewById<TextView>(R.id.tvText).text = games.joinToString("\n\n") { game ->
                    "${game.gamename}（${game.genre_str}）\n" + (game.coupon_list ?: emptyList()).joinToString("\n") {
                        "${it.amount}${getS(R.string.yuan)} ${it.use_cdt_2} " +
                            getS(if (it.status == "10") R.string.yiling else R.string.kelingqu)
                    }
                }
                showSuccess()
            }
        })
    }

    override fun getStateEventKey(): Any? = null
}
