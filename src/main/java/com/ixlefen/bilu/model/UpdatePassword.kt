/*
 * Serializable holder for one password string, kept intact by code shrinking.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UpdatePassword(val password: String)
