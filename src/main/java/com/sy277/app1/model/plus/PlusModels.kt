/*
 * Response shapes for the membership page and the purchase records, each wrapped in a BaseVo
 * subclass with a data field. pay_sort and rate_arr have the same types as PlusDialogHelper's
 * pay_sort and payRate.
 */
package com.sy277.app1.model.plus

import com.sy277.app.core.data.model.BaseVo

/** A membership card: amount_arr[1..3] are the 7, 30 and 360 day cards. */
class PlusCardInfo {
    var vip_level: Int? = null
    var total: Int? = null
    var expiry_time: Int? = null
    var preferential_amount: Int? = null
}

/** The user's membership; end times in seconds. */
class PlusInfo {
    var vip_level: Int? = null
    var endtime: Long? = null
    var endtime_vip: Long? = null
}

class PlusPageDataVo {
    var amount_arr: List<PlusCardInfo>? = null
    var user_vip: PlusInfo? = null
    var pay_sort: List<String>? = null
    var rate_arr: Map<String, Float>? = null
    var vip_count = 0
    var get_ptb: Int? = null
}

class PlusPageVo : BaseVo() {
    var data: PlusPageDataVo? = null
}

class PlusRecordItem {
    /**
     * Seconds since the epoch; PlusDialogHelper multiplies this by 1000 before formatting.
     */
    var add_time = 0L
    var expiry_time = 0
    var total = 0
}

class PlusRecordVo : BaseVo() {
    var data: List<PlusRecordItem>? = null
}
