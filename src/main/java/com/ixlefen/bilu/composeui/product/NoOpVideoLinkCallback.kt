/*
 * Shared do-nothing callback taking a String list and an Int, ignoring both.
 */
package com.ixlefen.bilu.composeui.product

internal val NO_OP_VIDEO_LINK_CALLBACK: (List<String>, Int) -> Unit = { _, _ -> }
