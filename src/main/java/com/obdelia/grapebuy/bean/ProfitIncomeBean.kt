/*
 * Holds one income record as Gson reads it from JSON, each property bound through @SerializedName
 * to the key of the same name. The business type, platform and status arrive both as an Int code
 * and as a display name. The from-prefixed fields describe the member whose activity produced the
 * income.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable, non-null var with no default, so building one in code needs all
 * fifteen values; data-class equality compares every one of them.
 */
data class ProfitIncomeBean(
        @SerializedName("id") var id: Long,
        /*业务类型*/
        @SerializedName("businessType") var businessType: Int,
        @SerializedName("businessTypeName") var businessTypeName: String,
        /*平台*/
        @SerializedName("platform") var platform: Int,
        @SerializedName("platformName") var platformName: String,
        /*业务发生金额*/
        @SerializedName("amount") var amount: Long,
        /*状态*/
        @SerializedName("status") var status: Int,
        @SerializedName("statusName") var statusName: String,
        /*创建时间*/
        @SerializedName("createDate") var createDate: Long,
        /*订单号*/
        @SerializedName("orderId") var orderId: String,
        /*商品id*/
        @SerializedName("skuId") var skuId: String,
        /*会员id*/
        @SerializedName("fromUserId") var fromUserId: Long,
        /*会员昵称*/
        @SerializedName("fromNickname") var fromNickname: String,
        /*会员头像*/
        @SerializedName("fromPortrait") var fromPortrait: String,
        /*会员等级*/
        @SerializedName("fromLevel") var fromLevel: Int
)
