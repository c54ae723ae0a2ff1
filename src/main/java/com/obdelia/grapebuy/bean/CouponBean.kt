package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * A grape coupon: status 0 not bought, 1 activated, 2 in use, 3 used; getWay 1 a gift, else by inviting.
 * Dates are epoch millis.
 */
data class CouponBean(
    @SerializedName("status") var status: Int,
    @SerializedName("getUserNickName") var getUserNickName: String?,
    @SerializedName("getWay") var getWay: Int,
    @SerializedName("getDate") var getDate: Long,
    @SerializedName("activateDate") var activateDate: Long,
    @SerializedName("usedDate") var usedDate: Long
)
