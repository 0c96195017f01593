/*
 * Holds a lambda that accepts a nullable string and ignores it.
 */
package com.ixlefen.bilu.composeui.product

private val ProductDetailScreenNoOp2 = { _: String? -> }
