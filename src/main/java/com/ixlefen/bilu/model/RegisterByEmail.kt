/*
 * Serializable registration payload holding only an email address and a password.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RegisterByEmail(
    val email:String,
    val password:String,
)
