/*
 * Carries the parameters of a banner's action, read from the JSON object under a banner's
 * actionProps key.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class ActionProps(
    @SerializedName("platform") var platform: String,
    @SerializedName("id") var id: Long,
    @SerializedName("url") var url: String,
    @SerializedName("couponUrl") var couponUrl: String
)
