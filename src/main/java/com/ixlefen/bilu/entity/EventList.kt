/*
 * Serializable holder for optional event entries and optional icon configuration.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class EventList(
    val data: List<EventInfo>?,
    val icon_cfg: IconCfg?
)
