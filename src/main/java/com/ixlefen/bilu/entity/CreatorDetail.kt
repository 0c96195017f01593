/*
 * Models a creator profile for kotlinx.serialization, nesting separate overview and latest-data
 * objects.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing this class; every property may decode as null.
 */
@Serializable
@Keep
data class CreatorDetail(
    val avatar: String?,
    val data_overview: CreatorDataOverview?,
    val desc: String?,
    val display_name: String?,
    val id: Int?,
    val latest_data: CreatorLatestData?,
    val tag: String?,
    val tiktok_user_profile_url: String?,
    val username: String?
)
