/*
 * Shared do-nothing callback for parameters that take no arguments.
 */
package com.ixlefen.bilu.composeui.product

internal val NO_OP_ACTION: () -> Unit = { }
