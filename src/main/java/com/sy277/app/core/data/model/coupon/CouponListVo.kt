/*
 * The coupon list answer holds three coupon lists: plain, VIP and mall.
 */
package com.sy277.app.core.data.model.coupon

import com.sy277.app.core.data.model.BaseVo

class CouponListVo : BaseVo() {
    var data: Data? = null

    class Data {
        var coupon_list: List<DataBean>? = null
        var coupon_list_vip: List<DataBean>? = null
        var coupon_list_mall: List<DataBean>? = null
    }

    /** One coupon; status 10 means the user has claimed it. */
    class DataBean {
        var coupon_id: String? = null
        var coupon_name: String? = null
        var amount: String? = null
        var use_cdt: String? = null
        var status = 0
    }
}

/** The title row of a section: 1 plain, 2 VIP, 3 mall. */
class CouponTitleVo(val type: Int)

/**
 * VipCouponVo and IntegralCouponVo wrap the same DataBean, so the adapter, which chooses by exact
 * class, can give each wrapper its own holder.
 */
class VipCouponVo(val item: CouponListVo.DataBean)

class IntegralCouponVo(val item: CouponListVo.DataBean)
