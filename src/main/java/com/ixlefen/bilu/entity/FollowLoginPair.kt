/*
 * Serializable record, kept from shrinking, that pairs a check id with an account's avatar, names
 * and profile link; every field may be null.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FollowLoginPair(
    val check_id: Int?,
    val tt_avatar_url: String?,
    val tt_display_name: String?,
    val tt_username: String?,
    val tt_profile_url: String?,
)
