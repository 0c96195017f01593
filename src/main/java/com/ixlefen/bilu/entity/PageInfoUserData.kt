/*
 * Serializable holder of nullable profile fields (avatar, nickname, tt_display_name, tt_username),
 * kept intact during shrinking by @Keep.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PageInfoUserData(
    val avatar: String?,
    val nickname: String?,
    val tt_display_name: String?,
    val tt_username: String?
)
