/*
 * Serializable account record with nullable profile fields and a mutable selection flag that
 * starts as false.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TikTokAccount(
    val avatar: String?,
    val tt_display_name: String?,
    val tt_username: String?,
    val tt_id: Int?,
    var isSelected: Boolean? = false
)
