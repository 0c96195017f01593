/*
 * Serializable data holding a type number, a token and a new password, all required.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ResetPassword(
    val type: Int,
    val token: String,
    val password: String,
)
