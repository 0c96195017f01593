/*
 * Serializable record of tt_username, email and password strings, kept through shrinking.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GuideRegister(
    val tt_username: String,
    val email: String,
    val password: String
)
