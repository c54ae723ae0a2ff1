package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * @description 淘宝超级红包信息
 */
data class TaoBaoSuperRedBean(
    @SerializedName("hbUrl")
    var hbUrl: String,
    @SerializedName("hbShortUrl")
    var hbShortUrl: String,
    @SerializedName("hbFlag")
    var hbFlag: Int,
    @SerializedName("authFlag")
    var authFlag: Int
)
