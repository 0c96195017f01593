package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * One entry of InviteData.rules; no screen reads its fields, so it keeps none.
 */
@Serializable
@Keep
class InviteRule
