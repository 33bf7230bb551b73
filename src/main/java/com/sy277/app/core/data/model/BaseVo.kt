/*
 * Envelope fields shared by answers. isStateOK is false for a null state or any other state,
 * including a different letter case.
 */
package com.sy277.app.core.data.model

/** The server's answer: state "ok" or a refusal with msg. */
open class BaseVo {
    var state: String? = null
    var msg: String? = null
    val isStateOK: Boolean get() = state == "ok"
}

class DataVo<T> : BaseVo() {
    var data: T? = null
}
