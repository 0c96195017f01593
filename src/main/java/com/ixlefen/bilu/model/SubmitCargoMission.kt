/*
 * Serializable payload pairing a required integer id with required string content.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SubmitCargoMission(
    val id: Int,
    val content: String,
)
