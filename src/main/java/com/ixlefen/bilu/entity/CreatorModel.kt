/*
 * Describes one creator's profile and follower figures, decoded with kotlinx.serialization.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Only id is an Int, and a nullable one; the rest are strings, so follower counts arrive unparsed.
 */
@Serializable
@Keep
data class CreatorModel(
    val avatar: String?,
    val display_name: String?,
    val followers: String?,
    val followers_gainde: String?,
    val id: Int?
)
