/*
 * Holds four nullable text values, serialized under their exact snake_case property names, kept
 * from code shrinking.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ProductDataOverview(
    val affiliates: String?,
    val shoppable_videos: String?,
    val total_gmv: String?,
    val total_units_sold: String?,
)
