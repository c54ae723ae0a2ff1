/*
 * Reads this app's own version code and version name from the PackageManager, and checks whether
 * another package is installed. All three are stateless companion functions that catch lookup
 * failures and return a fallback instead of throwing.
 */
package com.obdelia.grapebuy.utils

import android.content.Context
import android.content.pm.PackageManager

class  DevicesUtils {
    companion object{
        /**
         * * 获取本地软件版本号
         *
         */
        fun getLocalVersion(ctx: Context): Int {
            // Stays 0 when the lookup of the app's own package fails.
            var localVersion = 0
            try {
                val packageInfo = ctx.applicationContext
                    .packageManager
                    .getPackageInfo(ctx.packageName, 0)
                localVersion = packageInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return localVersion
        }

        fun getLocalVersionName(ctx: Context?)
                : String? {
            // Returned unchanged if the lookup throws. A null ctx instead yields "v1.0.0" through
            // the elvis default, and versionName "2.3" yields "v2.3".
            var localVersion = ""
            try {
                val packageInfo = ctx?.applicationContext
                    ?.packageManager?.getPackageInfo(ctx.packageName, 0)
                localVersion = "v${packageInfo?.versionName?:"1.0.0"}"
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return localVersion
        }

        fun checkHasInstalledApp(context: Context, pkgName: String): Boolean {
            val pm = context.packageManager
            // Returns true only when getPackageInfo returns normally; any RuntimeException also
            // counts as not installed.
            try {
                pm.getPackageInfo(pkgName, 256)
                return true
            } catch (e: PackageManager.NameNotFoundException) {
                return false
            } catch (e: RuntimeException) {
                return false
            }

        }
    }
}
