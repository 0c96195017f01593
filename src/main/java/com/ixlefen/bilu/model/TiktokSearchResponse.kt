/*
 * Serializable search reply with status code, message and SearchUsers list; no field has a
 * default, so decoding needs every key.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TiktokSearchResponse(
    val status_code: Int,
    val status_msg: String,
    val search_users: List<SearchUsers>
)
