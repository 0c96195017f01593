/*
 * Serializable model holding just one nullable tt_profile_url string.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MissionDetailModel(
    val tt_profile_url: String?
)
