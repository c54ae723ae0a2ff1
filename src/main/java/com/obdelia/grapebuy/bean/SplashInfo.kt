/*
 * Gson-mapped splash screen data: an image, an action string, a show flag and Long start and end
 * dates.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class SplashInfo(
    @SerializedName("action")
    var action: String,
    @SerializedName("endDate")
    var endDate: Long,
    @SerializedName("img")
    var img: String,
    @SerializedName("show")
    var show: Boolean,
    @SerializedName("startDate")
    var startDate: Long
)
