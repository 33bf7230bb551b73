/*
 * Game fields as parsed from game_detail; the detail screen shows the name, genre, online time and
 * coupon count.
 */
package com.sy277.app.core.data.model.game

class GameInfoVo {
    var game_type = 0
    var gameicon: String? = null
    var gamename: String? = null
    var genre_str: String? = null
    var online_time: String? = null
    var coupon_count = 0
    var is_flash = 0
    var discount: String? = null
    var flash_discount: String? = null
}
