/*
 * Copies the saved "app_token" preference into AppConfig.TEMP_TOKEN, falling back to an empty
 * string when none is stored.
 */
package com.obdelia.grapebuy.http

import android.content.Context

import com.obdelia.config.AppConfig
import com.obdelia.grapebuy.utils.SPUtils

/**
 *   description : 请求头
 */
class HttpUtils {
    companion object {
        fun initHttpHead(context: Context){
            AppConfig.TEMP_TOKEN = SPUtils.getInstance().getValue("app_token","")
        }
    }
}
