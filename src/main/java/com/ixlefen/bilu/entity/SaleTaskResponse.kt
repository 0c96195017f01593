/*
 * Serializable model holding an optional Banner and a nullable has_user_task flag.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SaleTaskResponse(
    val banner: Banner?,
    val has_user_task: Boolean?
)
