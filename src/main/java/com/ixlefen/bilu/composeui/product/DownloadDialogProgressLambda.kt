/*
 * Holds one Float fixed at construction and returns that same value on every call.
 */
package com.ixlefen.bilu.composeui.product

internal class DownloadDialogProgressLambda(
    private val progress: Float,
) : Function0<Float> {

    override fun invoke(): Float {
        return progress
    }
}
