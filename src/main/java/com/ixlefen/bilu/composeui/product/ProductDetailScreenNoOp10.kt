/*
 * Holds a lambda taking a string list and an Int, ignoring both.
 */
package com.ixlefen.bilu.composeui.product

private val ProductDetailScreenNoOp10 = { _: List<String>, _: Int -> }
