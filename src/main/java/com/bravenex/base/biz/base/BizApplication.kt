/*
 * Stores the application context in a companion field during onCreate so that getContext() can
 * return it without an instance; the field is lateinit, so calling getContext() before onCreate
 * throws.
 */
package com.bravenex.base.biz.base

import android.app.Application
import android.content.Context

/**
 * 描述：Application 基类. Keeps the application context for code that has no context of its own
 * (e.g. ApiVersionInterceptor). Set in onCreate, before any request can be made.
 */
open class BizApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
    }

    companion object {
        private lateinit var context: Context

        /**
         * 全局 Context，onCreate 之后可用.
         */
        fun getContext(): Context = context
    }
}
