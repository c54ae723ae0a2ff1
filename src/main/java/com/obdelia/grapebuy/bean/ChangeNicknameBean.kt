package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * api/user/changeNickName: the nickname now held.
 */
data class ChangeNicknameBean(
    @SerializedName("nickName")
    var nickName: String?
)
