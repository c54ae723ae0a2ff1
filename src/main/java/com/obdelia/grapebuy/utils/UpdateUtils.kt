/*
 * Asks an update service whether a newer build exists and hands the answer to the ezy.boost
 * UpdateManager, which runs the rest of the update flow. The request posts the platform and the
 * local version code from DevicesUtils. A custom parser maps the server's JSON onto the library's
 * UpdateInfo, and failures are only logged.
 */
package com.obdelia.grapebuy.utils

import android.content.Context
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import ezy.boost.update.IUpdateParser
import ezy.boost.update.OnFailureListener
import ezy.boost.update.UpdateError
import ezy.boost.update.UpdateInfo
import ezy.boost.update.UpdateManager

class UpdateUtils {

    companion object {

        private const val UPDATE_URL = "https://update-service.example/api/client/update"

        /**
         * UPDATE_URL's path on the grapebuy.server host where that setting is given, as the Retrofit factories do.
         */
        private fun updateUrl(): String {
            // The property value is prefixed as is, so it must end with a slash for the path to
            // join correctly.
            val server = System.getProperty("grapebuy.server") ?: return UPDATE_URL
            return server + "api/client/update"
        }


        fun checkClientVersion(context: Context) {
            UpdateManager.create(context)
                .setWifiOnly(false)
                .setUrl(updateUrl())
                .setPostData("platform=android&verCode=" + DevicesUtils.getLocalVersion(context))
                .setParser(object  : IUpdateParser{
                    @Throws(Exception::class)
                    override fun parse(source: String): UpdateInfo? {
                        Logger.e(source)
                        // Gson errors propagate out of parse, and only the third destructured
                        // component of the response bean is used.
                        val (_, _, data) = Gson().fromJson(source, com.obdelia.grapebuy.bean.UpdateInfo::class.java)
                        val uInfo = UpdateInfo()
                        // When no update is offered, a fresh UpdateInfo is returned with none of
                        // the server fields copied.
                        if (!data.updatable) return uInfo
                        uInfo.hasUpdate = data.updatable
                        uInfo.isForce = data.forceUpdate
                        uInfo.size = data.fileSize
                        uInfo.updateContent = data.updateDesc
                        uInfo.versionName = data.verName
                        uInfo.versionCode = data.verCode
                        uInfo.url = data.downloadUrl
                        uInfo.md5 = data.fileMd5
                        return uInfo
                    }
                })
                .setNotifyId(998)
                .setOnFailureListener(object : OnFailureListener {
                    override fun onFailure(error: UpdateError?) {
                        Logger.e(error?.message ?: "更新失败")
                    }
                })
                .check()
        }
    }
}
