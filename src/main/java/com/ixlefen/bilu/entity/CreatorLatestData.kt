/*
 * Carries a creator's latest averaged metrics and creation time as nullable strings.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs every key to be present, though its value may be null.
 */
@Serializable
@Keep
data class CreatorLatestData(
    val average_gmv: String?,
    val average_interactions: String?,
    val average_units_sold: String?,
    val average_views: String?,
    val latest_creation_time: String?
)
