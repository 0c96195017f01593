/*
 * Holds three nullable integers decoded through kotlinx.serialization; @Keep stops shrinking from
 * removing it.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StageInfo(
    val coins: Int?,
    val follow: Int?,
    val process: Int?
)
