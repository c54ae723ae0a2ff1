package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

// Plus 商城链接
data class PlusShopBean (
        @SerializedName("indexUrl")
        var indexUrl:String,
        @SerializedName("proUrl")
        var proUrl:String,
        @SerializedName("orderListUrl")
        var orderListUrl:String,
        @SerializedName("plusListUrl")
        var plusListUrl:String,
        @SerializedName("shopToken")
        var shopToken:String
)
