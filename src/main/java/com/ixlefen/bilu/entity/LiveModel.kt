/*
 * Serializable record of one account's avatar, display name, followers, id and live_gmv, each
 * nullable so missing fields still deserialize.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LiveModel(
    val avatar: String?,
    val display_name: String?,
    val followers: String?,
    val id: Int?,
    val live_gmv: String?
)
