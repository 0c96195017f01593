/*
 * Serializable wrapper holding a nullable list of marker items, retained by @Keep under shrinking.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MyVideoMarkerData(
    val data: List<MyVideoMarkerItem>?
)
