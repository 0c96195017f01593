/*
 * Serializable pairing of nullable PageInfoUserData with a nullable total balance.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VideoMarkerPageInfo(
    val user_data: PageInfoUserData?,
    val total_balance:Int?,
)
