package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 邀请数据
 */
@Keep
@Serializable
data class InviteData(
    val apprentice_num: Int?,
    val income: String?,
    val incoming: String?,
    val rule_reward_tips: String?,
    val rules: List<InviteRule>?,
    val share_url: String?,
    val unit: String?,
    val total_points: Int?,
    val friend_reward_percent: String?,
    val invite_code: String?,
    val max_earn_amount: String?,
    val max_earn_unit: String?,
)
