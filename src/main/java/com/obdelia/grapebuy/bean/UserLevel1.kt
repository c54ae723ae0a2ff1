package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 *
 *
 * 第一层用户
 */

data class UserLevel1(
        @SerializedName("count")
        var count: Long,
        @SerializedName("userList")
        var userList: List<UserLevelTeam>
)
