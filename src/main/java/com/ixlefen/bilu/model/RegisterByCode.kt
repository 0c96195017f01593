/*
 * Serializable registration payload with account, Int type, token and password; invite_code
 * defaults to null when not supplied.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RegisterByCode(
    val account: String,
    val type: Int,
    val token:String,
    val password:String,
    val invite_code:String? = null
)
