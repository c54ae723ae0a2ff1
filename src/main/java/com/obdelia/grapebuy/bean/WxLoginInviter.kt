/*
 * Holds a Gson-decoded record pairing a user's id and code with superiorId and superUserCode, plus
 * phone and token strings.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class WxLoginInviter(
    @SerializedName("phone")
    var phone:String,
    @SerializedName("userId")
    var userId:Long,
    @SerializedName("userCode")
    var userCode:String,
    @SerializedName("superiorId")
    var superiorId:Long,
    @SerializedName("superUserCode")
    var superUserCode:String,
    @SerializedName("token")
    var token:String
)
