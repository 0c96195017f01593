/*
 * Three nullable string amounts, serializable, with @Keep guarding against code shrinking.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AccountInfo(
    val balance: String?,
    val cashout: String?,
    val win: String?,
)
