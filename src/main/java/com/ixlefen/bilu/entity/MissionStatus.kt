/*
 * Serializable value holding three nullable integers: followers, following and status.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MissionStatus(
        val followers: Int?,
        val following: Int?,
        val status: Int?
)
