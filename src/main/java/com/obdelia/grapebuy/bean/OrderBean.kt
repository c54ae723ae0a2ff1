package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * An order row: type is the platform ("taobao", "tmall", "jd", "pinduoduo", "vip"); status 0 unsettled,
 * 1 pending, 2 settled, 3 refunded, -1 invalid; times are epoch millis (earningTime 0 = not settled);
 * payPrice is in fen.
 */
data class OrderBean(
    @SerializedName("type") var type: String?,
    @SerializedName("sellerShopTitle") var sellerShopTitle: String?,
    @SerializedName("sellerNick") var sellerNick: String?,
    @SerializedName("status") var status: Int,
    @SerializedName("statusName") var statusName: String?,
    @SerializedName("itemTitle") var itemTitle: String?,
    @SerializedName("parentOrderId") var parentOrderId: String?,
    @SerializedName("createTime") var createTime: Long,
    @SerializedName("earningTime") var earningTime: Long,
    @SerializedName("pictUrl") var pictUrl: String?,
    @SerializedName("payPrice") var payPrice: Int,
    @SerializedName("itemNum") var itemNum: Int
)
