/*
 * Serializable record of a code, an integer type and a nullable account, kept from shrinking.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class VerifyCode(
    val account: String?,
    val type: Int,
    val code: String
)
