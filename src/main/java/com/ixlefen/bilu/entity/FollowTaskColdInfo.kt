package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 关注任务冷却信息
 * @property countdown Int? 冷却剩余时间
 * @property countdown_tips String? 冷却倒计时提示语
 */
@Keep
@Serializable
data class FollowTaskColdInfo(
    val countdown: Int?,
    val countdown_tips: String?,
)
