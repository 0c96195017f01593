package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The signed-in user's own invite code (auth invite-code endpoint).
 */
@Serializable
@Keep
data class InviteCode(
    val invite_code: String?
)
