/*
 * Each post builds a form body on the caller's thread, sends it on a pooled worker, and hands the
 * parsed result or the failure back through the main looper. The result type is read from the
 * callback's direct superclass, so the callback must be an object written as NetCallback<X>() or
 * ResultCallback<X>() with a concrete X.
 */
package com.sy277.app.core.net

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.sy277.app.App
import com.sy277.app.R
import com.sy277.app.core.callback.ResultCallback
import com.sy277.app.user.UserManager
import java.lang.reflect.ParameterizedType
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/** Posts api, params and the user's token to the server; the JSON answer goes to the callback. */
object HttpHelper {
    /** The server's address; null means the base_url setting. */
    var baseUrl: String? = null
    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val executor = Executors.newCachedThreadPool()

    fun <T> post(api: String, params: Map<String, String>, callback: ResultCallback<T>) {
        val type = (callback.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        // Later pairs win, so api and token replace params of the same name; with no user the
        // token is blank.
        val form = params + ("api" to api) + ("token" to (UserManager.getInstance().userInfo?.token ?: ""))
        // Only values are encoded. For example, mapOf("gameid" to "12") with api game_detail gives
        // gameid=12&api=game_detail&token= followed by the encoded token.
        val body = form.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        val url = baseUrl ?: App.instance.getString(R.string.base_url)
        executor.execute {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.outputStream.use { it.write(body.toByteArray()) }
                val text = connection.inputStream.bufferedReader().use { it.readText() }
                val data: T = gson.fromJson(text, type)
                mainHandler.post { callback.onSuccess(data) }
            } catch (e: Exception) {
                // Network errors, HTTP status errors and parse errors all land here.
                mainHandler.post { callback.onFailure(e.toString()) }
            }
        }
    }
}
