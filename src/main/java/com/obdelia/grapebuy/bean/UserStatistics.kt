package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * 用户统计数据
 */
data class UserStatistics(
    @SerializedName("level_1")
    var level1: Long,
    @SerializedName("level_2")
    var level2: Long,
    @SerializedName("level_3")
    var level3: Long,
    @SerializedName("level_4")
    var level4: Long,
    @SerializedName("level_5")
    var level5: Long,
    @SerializedName("level_6")
    var level6: Long,
    @SerializedName("level_7")
    var level7: Long,
    @SerializedName("level_8")
    var level8: Long
)
