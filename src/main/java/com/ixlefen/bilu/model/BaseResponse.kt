/*
 * Serializable envelope that pairs err_code and err_msg with a payload of any type T.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BaseResponse<T>(
        val err_code: Int,
        val err_msg: String,
        val payload: T
)
