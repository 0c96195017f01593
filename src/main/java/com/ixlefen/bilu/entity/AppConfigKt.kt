/*
 * Shared AppConfig with every field null, so isReview reads true and the other two flags read
 * false.
 */
@file:JvmName("AppConfigKt")

package com.ixlefen.bilu.entity

val emptyAppConfig = AppConfig(
    pages = null,
    checking_stage = null,
    bottom_navbars = null,
    upgrade = null,
    kf_icon_url = null,
    kf_link = null,
    cashout_link = null,
)
