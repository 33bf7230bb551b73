/*
 * Describes the main page response. MainPageDataVo holds the new-games block, the limit-discount
 * games and the new-user coupons; each is nullable and read as empty by the pages that show it.
 * NewGameVo wraps its games, each of which has an optional coupon list.
 */
package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.user.NewUserCouponVo

/** The new games row: each game with its coupons. */
class NewGameVo {
    var title: String? = null
    var data: List<GameBean> = emptyList()

    class GameBean {
        var gameid = 0
        var game_type = 0
        var gameicon: String? = null
        var gamename: String? = null
        var genre_str: String? = null
        var online_time: String? = null
        var coupon_list: List<CouponBean>? = null
    }

    /** status "10" means claimed. */
    class CouponBean {
        var coupon_id: String? = null
        var amount: String? = null
        var use_cdt_2: String? = null
        var status: String? = null
    }
}

class MainPageDataVo {
    var new_game: NewGameVo? = null
    var limit_discount: List<GameInfoVo>? = null
    var new_user_coupon: List<NewUserCouponVo.ListDataBean>? = null
}
