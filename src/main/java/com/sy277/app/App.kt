/*
 * Keeps the running Application in instance and initialises Utils once at start-up, so code that
 * has no context can still reach one.
 */
package com.sy277.app

import android.app.Application
import com.blankj.utilcode.util.Utils

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
    }

    companion object {
        /** For helpers called without a context. */
        lateinit var instance: App
    }
}
