package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * 主页用户任务
 */
data class UserMainTaskItem(
    //任务tid
    @SerializedName("tid")
    var tid: Long,

    //任务名称
    @SerializedName("name")
    var name: String,

    //任务标题
    @SerializedName("slogan")
    var slogan: String,

    //任务描述
    @SerializedName("desc")
    var desc: String,

    //需完成次数
    @SerializedName("completedNeedCount")
    var completedNeedCount: Long,

    //已完成次数
    @SerializedName("completedCount")
    var completedCount: Long,

    //积分
    @SerializedName("integral")
    var integral: Int,

    //任务动作
    @SerializedName("action")
    var action: String,

    //是否锁定
    @SerializedName("lockFlag")
    var lockFlag: Long
)
