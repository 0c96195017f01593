/*
 * A private singleton callback that takes an image list and an index and ignores both.
 */
package com.ixlefen.bilu.composeui.product

private object ImagesNoOp : (List<String>, Int) -> Unit {
    override fun invoke(images: List<String>, index: Int) {}
}
