/*
 * Takes a list of strings and an index, and performs no action.
 */
package com.ixlefen.bilu.composeui.product

fun StepPostVideoOnChange(list: List<String>, index: Int) {
}
