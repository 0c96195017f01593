/*
 * Serializable model with a single code string, kept from shrinking by @Keep.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BindDouyin(
        val code: String
)
