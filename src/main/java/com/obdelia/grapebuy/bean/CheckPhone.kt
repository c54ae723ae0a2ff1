/*
 * Gson-parsed pair of integer flags, the same keys as CheckCodePhone minus isRight.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class CheckPhone(
    @SerializedName("isExist")
    var isExist: Int,
    @SerializedName("isBindWx")
    var isBindWx: Int
)
