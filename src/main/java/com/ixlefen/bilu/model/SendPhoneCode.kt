/*
 * Serializable payload pairing a required phone string with a required integer type.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SendPhoneCode(
    val phone: String,
    val type: Int,
)
