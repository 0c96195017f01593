package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 关注任务返回的账号信息
 * @property status_label String? 账号状态
 * @property ts Int?
 * @property tt_avatar String? TT用户头像
 * @property tt_display_name String? TT账号名称
 * @property tt_username String? TT账号用户名
 * @property profile_url String?  TT主页地址
 */
@Keep
@Serializable
data class FollowTaskModel(
    val status_label: String?,
    val ts: Int?,
    val tt_avatar: String?,
    val tt_display_name: String?,
    val tt_username: String?,
    val profile_url: String?,
)
