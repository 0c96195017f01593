/*
 * Serializable request body that carries a single non-null refresh token string.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RefreshTokenRequest(
    val refresh_token: String
)
