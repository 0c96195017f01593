/*
 * Models one profile record, decoded by kotlinx.serialization, that nests overview, live data and
 * recent analytics objects.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LiveDetail(
    val avatar: String?,
    val data_overview: LiveDetailDataOverview?,
    val display_name: String?,
    val id: Int?,
    val live_data: LiveDetailLiveData?,
    val recent_live_analytics: LiveDetailRecentLiveAnalytics?,
    val tag: String?,
    val tiktok_user_profile_url: String?,
    val username: String?
)
