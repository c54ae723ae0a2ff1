package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

// 股东信息
data class PlusStockholderInfo (
        @SerializedName("userId")
        var userId:Long, // 会员ID
        @SerializedName("userCode")
        var userCode:String = "", // 会员静态编码
        @SerializedName("nickName")
        var nickName:String = "", // 昵称
        @SerializedName("portrait")
        var portrait:String = "", // 头像
        @SerializedName("isPlus")
        var isPlus:Int, // 是否是plus vip
        @SerializedName("isShareholder")
        var isShareholder:Int, // 1是股东
        @SerializedName("shareholderIdx")
        var shareholderIdx:Int, // 股东序号
        @SerializedName("agentLevel")
        var agentLevel:Int, // 1=分公司 2=股东
        @SerializedName("weekTaskVal")
        var weekTaskVal:Long, // 下级周任务额，单位分
        @SerializedName("holderCount")
        var holderCount:Long, // 拥有股份
        @SerializedName("holderBlankCount")
        var holderBlankCount:Long, //预留股份
        @SerializedName("taskList")
        var taskList:List<PlusStockholderList>
)
