/*
 * Takes a frame from the video at videoUrl through getVideoFrame and writes it into bitmapState.
 * Any composable that reads that state then recomposes with the frame.
 */
package com.ixlefen.bilu.composeui.product

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

import com.ixlefen.bilu.util.getVideoFrame

internal suspend fun loadMaterialItemBitmap(
    context: Context,
    videoUrl: String,
    bitmapState: MutableState<Bitmap?>,
) {
    val videoFrame = getVideoFrame(context, videoUrl)

    bitmapState.value = videoFrame
}
