/*
 * Serializable holder for a verify-code reply's token, which can be null.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VerifyCodeResponse(val token: String?)
