/*
 * Describes one element of the rankingList array in PlusIntegral, with Gson matching each property
 * to its JSON key by the SerializedName annotation.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * integral is a Double, so fractional values in the JSON are kept.
 */
data class PlusIntegralList(@SerializedName("userId")
                            var userId: Long,
                            @SerializedName("userCode")
                            var userCode: String = "",
                            @SerializedName("nickName")
                            var nickName: String = "",
                            @SerializedName("portrait")
                            var portrait: String = "",
                            @SerializedName("integral")
                            var integral: Double)
