/*
 * Wraps a fixed progress value as a function that always returns that value.
 */
package com.ixlefen.bilu.composeui.product

internal class UploadProgressProvider(private val progress: Float): () -> Float {

    override fun invoke(): Float {
        return progress
    }
}
