package com.ixlefen.bilu.composeui.product

/**
 * Picture-preview callback of the previewPictures type; ignores the given list and index.
 */
object StepViewProductNoopPicturesAction : (List<String>, Int) -> Unit {
    override fun invoke(pictures: List<String>, index: Int) {

    }

}
