/*
 * Holds a username and password as a serializable login payload that code shrinking keeps.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LoginByPassword(
    val username: String,
    val password: String
)
