/*
 * Holds a material's nullable URL and hashtag text for kotlinx serialization.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VideoMaterial(
    val material_url: String?,
    val material_hashtag_content: String?,
)
