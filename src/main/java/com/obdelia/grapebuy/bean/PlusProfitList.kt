package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

// 股东收益详情
data class PlusProfitList(
        @SerializedName("id")
        var totalProfit:Long, // 总收益
        @SerializedName("businessType")
        var businessType:Int, // 业务类别ID
        @SerializedName("businessTypeName")
        var businessTypeName:String = "", // 业务类别名称 如：股东开店
        @SerializedName("fromNickname")
        var fromNickname:String = "", // 来自的会员昵称
        @SerializedName("fromPortrait")
        var fromPortrait:String = "", // 来自的会员头像
        @SerializedName("amount")
        var amount:Long, // 金额 单位分
        @SerializedName("status")
        var status:Int, // 状态 0=未支付 1是预收益 2已支付
        @SerializedName("createDate")
        var createDate:String = "",
        @SerializedName("fromUserId")
        var fromUserId:Long
)
