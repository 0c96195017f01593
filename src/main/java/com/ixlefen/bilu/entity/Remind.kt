/*
 * Serializable reminder record with avatar URL, display name, username, status and reward; every
 * field may be null.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Remind(
    val avatar_url: String?,
    val tt_display_name: String?,
    val tt_username: String?,
    val status: Int?,
    val reward: Int?
)
