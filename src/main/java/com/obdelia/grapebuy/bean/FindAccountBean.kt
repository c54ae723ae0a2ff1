package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * api/user/findolduser: the old account found for a phone.
 */
data class FindAccountBean(
    @SerializedName("phone")
    var phone: String?,
    @SerializedName("userCode")
    var userCode: String?,
    @SerializedName("nickName")
    var nickName: String?
)
