/*
 * Serializable holder for one nickname string, kept intact by code shrinking.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UpdateUserInfo(val nickname: String)
