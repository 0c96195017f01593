/*
 * Wraps the decoded mission list in a data field, which may be null.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CargoMissionResponse(
    val data: List<CargoMissionModel>?
)
