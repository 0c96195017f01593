/*
 * Serializable model with one dy_id string, whose property name serves directly as its serialized
 * key.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BindDouyinId(
        val dy_id: String
)
