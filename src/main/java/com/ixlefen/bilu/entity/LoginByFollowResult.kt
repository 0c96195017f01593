/*
 * Carries a login result through kotlinx.serialization; all three fields accept a JSON null.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LoginByFollowResult(val status: Int?, val time: Int?, val token: String?)
