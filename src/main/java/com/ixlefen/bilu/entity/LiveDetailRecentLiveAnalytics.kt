/*
 * Serializable record of one recent live session's start time, end time and duration, each kept as
 * a nullable string.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LiveDetailRecentLiveAnalytics(
    val end_time: String?,
    val live_duration: String?,
    val start_time: String?
)
