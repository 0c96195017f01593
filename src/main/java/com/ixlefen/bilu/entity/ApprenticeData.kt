/*
 * Serializable record of an avatar, creation time, id and nickname, where every field is nullable.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ApprenticeData(
    val avatar: String?,
    val create_time: String?,
    val id: Int?,
    val nickname: String?
)
