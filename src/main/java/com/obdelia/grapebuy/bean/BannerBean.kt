/*
 * Describes one banner read from JSON, with the parameters of its action nested as an ActionProps
 * object under the actionProps key.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class BannerBean(
    @SerializedName("id") var id: Long,
    @SerializedName("img") var img: String,
    @SerializedName("startDate") var startDate: Long,
    @SerializedName("endDate") var endDate: Long,
    @SerializedName("duration") var duration: Int,
    @SerializedName("action") var action: String,
    @SerializedName("actionProps") var actionProps: ActionProps
)
