package com.sy277.app

import android.app.Application

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        /** For helpers called without a context. */
        lateinit var instance: App
    }
}
