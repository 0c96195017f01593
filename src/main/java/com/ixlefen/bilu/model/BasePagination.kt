/*
 * Serializable page of a nullable item list plus a nullable last_id string, generic over non-null
 * T.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BasePagination<T: Any>(
    val data: List<T>?,
    val last_id: String?,
)
