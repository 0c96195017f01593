/*
 * Serializable data class for one mission entry. Every field is nullable, and only status can be
 * reassigned after construction.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MissionModel(
    val id: Int?,
    val avatar_url: String?,
    val nickname: String?,
    val tt_display_name: String?,
    val tt_username: String?,
    val tt_signature: String?,
    val tt_profile_url: String?,
    var status : Int?
) {
}
