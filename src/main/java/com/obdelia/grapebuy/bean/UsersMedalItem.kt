/*
 * Holds one user record decoded by Gson, with each constructor property bound by @SerializedName
 * to the JSON key of the same name.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * Each date arrives twice, as a Long in regDate or lastOnlineDate and as a preformatted string in
 * the matching Str field, and nothing here keeps the two in step. Every property is a non-null
 * type without a default, so Gson supplies all values from the JSON.
 */
data class UsersMedalItem(@SerializedName("userId")
                          var userId: Long,
                          @SerializedName("userCode")
                          var userCode: String,
                          @SerializedName("nickName")
                          var nickName: String,
                          @SerializedName("portrait")
                          var portrait: String,
                          @SerializedName("medalType")
                          var medalType: Int,
                          @SerializedName("level")
                          var level: Int,
                          @SerializedName("regDate")
                          var regDate: Long,
                          @SerializedName("regDateStr")
                          var regDateStr: String,
                          @SerializedName("lastOnlineDate")
                          var lastOnlineDate: Long,
                          @SerializedName("lastOnlineDateStr")
                          var lastOnlineDateStr: String,
                          @SerializedName("userCount")
                          var userCount: Long,
                          @SerializedName("totalIncome")
                          var totalIncome: Long

)
