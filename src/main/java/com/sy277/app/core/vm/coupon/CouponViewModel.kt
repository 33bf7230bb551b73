/*
 * Request helpers with no state, built by BaseFragment through their no-argument constructor. Each
 * method is one HttpHelper.post with an api name and its params, and the callback's type argument
 * decides how the answer is parsed.
 */
package com.sy277.app.core.vm.coupon

import com.sy277.app.core.callback.ResultCallback
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.DataVo
import com.sy277.app.core.data.model.classification.GameTabVo
import com.sy277.app.core.data.model.coupon.CouponListVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.net.HttpHelper
import com.sy277.app1.model.main.recommend.MainPageDataVo

class CouponViewModel {
    fun getCouponList(callback: ResultCallback<CouponListVo>) = HttpHelper.post("coupon_list", mapOf(), callback)

    fun receiveCoupon(couponId: String, callback: ResultCallback<BaseVo>) =
        HttpHelper.post("receive_coupon", mapOf("coupon_id" to couponId), callback)

    fun getMainPage(callback: ResultCallback<DataVo<MainPageDataVo>>) = HttpHelper.post("main_page", mapOf(), callback)

    fun getGameDetail(gameid: Int, callback: ResultCallback<DataVo<GameInfoVo>>) =
        HttpHelper.post("game_detail", mapOf("gameid" to "$gameid"), callback)

    fun getGenres(callback: ResultCallback<DataVo<List<GameTabVo>>>) = HttpHelper.post("genres", mapOf(), callback)
}
