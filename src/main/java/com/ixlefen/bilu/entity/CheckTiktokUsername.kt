/*
 * Serializable result of a username check, carrying status, time, uid and profile strings, where
 * every field accepts a JSON null.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CheckTiktokUsername(
    val status: Int?,
    val time: Int?,
    val tt_avatar_url: String?,
    val tt_display_name: String?,
    val tt_username: String?,
    val uid: Int?
)
