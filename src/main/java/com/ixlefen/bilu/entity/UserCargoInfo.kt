/*
 * Carries a nullable countdown and sale_id for kotlinx.serialization, and @Keep stops code
 * shrinking from removing the class.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserCargoInfo(
    val countdown: Int?,
    val sale_id: Int?
)
