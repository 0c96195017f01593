/*
 * Serializable holder for mission data: avatar, following count, earned points, reminder, user
 * data.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Only user_data is non-nullable, so a null value there fails decoding.
 */
@Keep
@Serializable
data class MissionInfo(
    val avatar_url: String?,
    val following_cnt: Int?,
    val earn_points: Int?,
    val remind: Remind?,
    val user_data: PageInfoUserData
)
