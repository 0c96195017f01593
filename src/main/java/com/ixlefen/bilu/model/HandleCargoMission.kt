/*
 * A serializable holder for one integer id, kept intact during code shrinking by @Keep.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class HandleCargoMission(
    val id: Int
)
