/*
 * Shared do-nothing callback for one String argument, which it ignores.
 */
package com.ixlefen.bilu.composeui.product

internal val NO_OP_STRING_CALLBACK: (String) -> Unit = {}
