/*
 * Holds a lambda that accepts a non-null string and ignores it.
 */
package com.ixlefen.bilu.composeui.product

private val ProductDetailScreenNoOp7 = { _: String -> }
