/*
 * Holds a lambda with no parameters that does nothing.
 */
package com.ixlefen.bilu.composeui.product

private val QuitMissionDialogNoOp1 = { }
