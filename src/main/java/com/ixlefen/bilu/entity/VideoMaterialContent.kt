/*
 * A serializable holder carrying only the nullable hashtag content, with no URL.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VideoMaterialContent(
    val material_hashtag_content: String?,
)
