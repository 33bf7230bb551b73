package com.sy277.app

import android.app.Application

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        /** The application context for helpers that are called without one (ToastUtils, HttpHelper). */
        lateinit var instance: App
    }
}
