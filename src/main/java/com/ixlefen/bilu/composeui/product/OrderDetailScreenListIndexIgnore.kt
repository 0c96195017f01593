/*
 * A singleton callback taking a string list and index, doing nothing.
 */
package com.ixlefen.bilu.composeui.product

internal object OrderDetailScreenListIndexIgnore : (List<String>, Int) -> Unit {
    override fun invoke(strings: List<String>, index: Int) {}
}
