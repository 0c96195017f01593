/*
 * A serializable pair of integers whose snake_case property names are used unchanged as serialized
 * keys.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LoginByFollow(
    val check_id: Int,
    val uid: Int
)
