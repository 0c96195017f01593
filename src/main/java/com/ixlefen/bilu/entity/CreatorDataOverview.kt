package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A creator's figures as InfluencerScreen shows them; property names are the JSON keys.
 */
@Serializable
@Keep
data class CreatorDataOverview(
    // 新增粉丝
    val new_followers: String?,

    // 粉丝数
    val number_of_followers: String?,

    // 发布视频数
    val video_posted: String?,
)
