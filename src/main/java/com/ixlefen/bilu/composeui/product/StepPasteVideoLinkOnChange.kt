/*
 * Takes a text value and returns without performing any action.
 */
package com.ixlefen.bilu.composeui.product

fun StepPasteVideoLinkOnChange(it: String) {}
