package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * api/oauth/wechat/check: whether the phone has an account (exists 1) and the superior code it was invited with.
 */
data class CheckUserBean(
    @SerializedName("exists")
    var exists: Int,
    @SerializedName("superiorCode")
    var superiorCode: String?
)
