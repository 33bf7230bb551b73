package com.sy277.app.core.data.model

/** The server's answer: state "ok" or a refusal with msg. */
open class BaseVo {
    var state: String? = null
    var msg: String? = null
    val isStateOK: Boolean get() = state == "ok"
}

/** An answer whose data is a T. */
class DataVo<T> : BaseVo() {
    var data: T? = null
}
