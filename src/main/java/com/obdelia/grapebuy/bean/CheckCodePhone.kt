/*
 * Gson-parsed result whose three flag fields are integers, not booleans.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class CheckCodePhone(
    @SerializedName("isRight")
    var isRight: Int,
    @SerializedName("isExist")
    var isExist: Int,
    @SerializedName("isBindWx")
    var isBindWx: Int
)
