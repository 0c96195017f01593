/*
 * Holds a phone and code as a serializable login payload that code shrinking keeps.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LoginByPhone(
    val phone: String,
    val code: String
)
