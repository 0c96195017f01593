/*
 * Serializable payload holding an email that may be null, plus an optional type that defaults to
 * null.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SendEmailCode(
    val email: String?,
    val type: Int? = null,
)
