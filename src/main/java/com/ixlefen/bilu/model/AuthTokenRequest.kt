/*
 * Serializable request body that pairs a username with an integer type and a code.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AuthTokenRequest(
    val username: String,
    val type: Int,
    val code: String
)
