/*
 * Serializable holder of three nullable strings: privacy link, registration agreement and screen
 * link, kept intact by @Keep.
 */
package com.ixlefen.bilu.entity

@kotlinx.serialization.Serializable
@androidx.annotation.Keep
data class Page(
    val privacy_link: String?,
    val registration_agreement: String?,
    val screen_link: String?
)
