/*
 * Supplies getVideoProgress(progressState) as a Float; a null result throws NullPointerException.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.runtime.State

class VideoProgressProvider(private val progressState: State<Float>) : () -> Float {
    override fun invoke(): Float = getVideoProgress(progressState)!!
}
