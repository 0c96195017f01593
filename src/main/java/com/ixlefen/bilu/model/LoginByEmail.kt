/*
 * A serializable pair of strings, email and code, written under those property names.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LoginByEmail(
    val email: String,
    val code: String
)
