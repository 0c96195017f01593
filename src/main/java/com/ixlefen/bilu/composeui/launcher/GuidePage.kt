/*
 * Immutable data holder pairing an integer image id with title and description text.
 */
package com.ixlefen.bilu.composeui.launcher

data class GuidePage(
    val imageId: Int,
    val title: String,
    val description: String
)
