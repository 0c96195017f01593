/*
 * Carries summary live-stream figures as nullable strings, so numbers stay text and any field may
 * be missing.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LiveDetailDataOverview(
    // 平均每场销量
    val avg_live_units_sold: String?,

    // 粉丝
    val followers: String?,

    // 浏览量
    val live_views: String?,

    // 直播场次
    val number_of_lives: String?,
)
