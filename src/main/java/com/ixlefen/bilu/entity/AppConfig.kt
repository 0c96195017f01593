/*
 * Holds the app's settings, with the checking_stage number driving three derived flags for
 * callers.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

// Deserialized by kotlinx.serialization, can NOT obfuscate.
@Keep
@Serializable
data class AppConfig(
    val pages: Page?,
    val checking_stage: Int?,
    val bottom_navbars: List<String>?,
    val upgrade: Upgrade?,
    val kf_icon_url: String?,
    val kf_link: String?,
    val cashout_link: String?,
) {
    /**
     * True unless checking_stage is exactly 0, so null, 1 and 2 all give true.
     */
    val isReview: Boolean
        get() = checking_stage == null || checking_stage != 0

    /**
     * Stages 1 and 2 are exclusive, so at most one of isVideoMaker and isPointMall holds.
     */
    val isVideoMaker: Boolean
        get() = checking_stage == 2

    val isPointMall: Boolean
        get() = checking_stage == 1
}
