/*
 * Fetches a frame for the cargo's material_url via getVideoFrame, then hands it with the caller's
 * bitmap state to setVideoBitmap.
 */
package com.ixlefen.bilu.composeui.product

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.util.getVideoFrame

suspend fun loadVideoBitmap(
    context: Context,
    cargoDetailModel: CargoDetailModel,
    bitmapState: MutableState<Bitmap?>
) {
    val materialUrl = cargoDetailModel.material_url
    val videoFrame = getVideoFrame(context, materialUrl)
    setVideoBitmap(bitmapState, videoFrame)
}
