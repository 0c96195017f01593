/*
 * Serializable wrapper holding a nullable list of video marker items, kept through code shrinking.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VideoMarkerData(
    val data: List<VideoMarkerItem>?
)
