/*
 * Pairs a total count with a list of UsersMedalItem entries decoded from JSON.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class UsersMedal(
    @SerializedName("count") var count: Long,
    @SerializedName("userList") var userList: List<UsersMedalItem>
)
