/*
 * UserInfoVo is the login answer kept by UserManager, and HttpHelper sends its token with every
 * request. NewUserCouponVo only nests the reward row type.
 */
package com.sy277.app.core.data.model.user

class UserInfoVo {
    var token = ""
    var username: String? = null
    var user_nickname: String? = null
    var user_icon = ""
    var vip_level: Int? = null
}

class NewUserCouponVo {
    /** A new-user reward: a coupon when integral is 0, else points. */
    class ListDataBean {
        var integral: Int? = null
        var amount: String? = null
        var cdt: String? = null
        var use_cdt_2: String? = null
    }
}
