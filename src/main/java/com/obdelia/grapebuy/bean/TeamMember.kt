package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * @property phone String?
 * @property refCount Int
 * @property regDateStr String?
 * @property nickName String?
 * @property medalType Int
 * @property regDate Long
 * @property portrait String?
 * @property userId Int
 * @property superLevel Int
 * @property userCode String?
 * @property lastOnlineDate Long
 * @property lastOnlineDateStr String?
 * @property isShowRecommend Boolean?
 */
data class TeamMember(
    @SerializedName("lastOnlineDateStr")
    var lastOnlineDateStr: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("refCount")
    var refCount: Int = 0,
    @SerializedName("regDateStr")
    var regDateStr: String? = null,
    @SerializedName("nickName")
    var nickName: String? = null,
    @SerializedName("medalType")
    var medalType: Int = 0,
    @SerializedName("regDate")
    var regDate: Long = 0,
    @SerializedName("portrait")
    var portrait: String? = null,
    @SerializedName("userId")
    var userId: Int = 0,
    @SerializedName("superLevel")
    var superLevel: Int = 0,
    @SerializedName("userCode")
    var userCode: String? = null,
    @SerializedName("lastOnlineDate")
    var lastOnlineDate: Long = 0,
    @SerializedName("isShowRecommend")
    var isShowRecommend: Boolean ?=false
)
