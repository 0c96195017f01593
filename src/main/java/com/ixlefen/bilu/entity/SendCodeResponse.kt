/*
 * Serializable holder for code, email and retry_second, any of which may be null.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SendCodeResponse(
    val code: String?,
    val email: String?,
    val retry_second: Int?
)
