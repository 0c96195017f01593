/*
 * Serializable wrapper for one unique_id string, with an encoder and decoder generated by the
 * serialization plugin.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SearchUsers(
    val unique_id: String
)
