/*
 * Serializable record for a mission entry, with every property nullable.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * id is var, the only property that can be reassigned.
 */
@Keep
@Serializable
data class MissionDetail(
    var id: Int?,
    val avatar_url: String?,
    val remind: Remind?,
    val status: Int?,
    val tt_display_name: String?,
    val tt_profile_url: String?,
    val tt_username: String?
)
