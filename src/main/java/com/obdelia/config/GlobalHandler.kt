/*
 * Holds one main-looper Handler for the process; init must run before any getHandler call.
 */
package com.obdelia.config

import android.app.Application
import android.os.Handler

object GlobalHandler {

    private lateinit var mHandler: Handler

    fun init( application:Application){
        mHandler= Handler(application.mainLooper)
    }

    fun getHandler(): Handler {
        return mHandler
    }

}
