/*
 * HttpHelper calls onSuccess with the parsed answer or onFailure with the exception's text, both
 * on the main thread.
 */
package com.sy277.app.core.callback

import android.util.Log
import com.sy277.app.core.util.ToastUtils

/** Answer of a server call, on the main thread; T is read from the subclass's type argument. */
abstract class ResultCallback<T> {
    abstract fun onSuccess(data: T?)

    open fun onFailure(error: String?) {
        Log.w("ResultCallback", "request failed: $error")
    }
}

/** A ResultCallback that tells the user when the server could not be reached. */
abstract class NetCallback<T> : ResultCallback<T>() {
    /**
     * Keeps the base class's log line, then toasts the same text.
     */
    override fun onFailure(error: String?) {
        super.onFailure(error)
        ToastUtils.showError(error)
    }
}
