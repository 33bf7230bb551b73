/*
 * success, error and warning differ only in name and all show the same short toast; ToastUtils
 * always passes the application context.
 */
package com.sy277.app.core.util

import android.content.Context
import android.widget.Toast
import com.sy277.app.App

object ToastHelper {
    fun success(context: Context?, msg: String?) = show(context, msg)

    fun error(context: Context?, msg: String?) = show(context, msg)

    fun warning(context: Context?, msg: String?) = show(context, msg)

    private fun show(context: Context?, msg: String?) {
        // A null context falls back to the application, and a null message shows as empty text.
        Toast.makeText(context ?: App.instance, msg ?: "", Toast.LENGTH_SHORT).show()
    }
}

/** ToastHelper for callers without a context. */
object ToastUtils {
    fun showSuccess(msg: String?) = ToastHelper.success(App.instance, msg)

    fun showError(msg: String?) = ToastHelper.error(App.instance, msg)

    fun showWarning(msg: String?) = ToastHelper.warning(App.instance, msg)
}
