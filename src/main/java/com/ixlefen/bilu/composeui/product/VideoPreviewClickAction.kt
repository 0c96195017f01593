/*
 * Wraps a previewVideo call as a no-argument function object: the constructor captures the scope,
 * view model, cargo model, context and title, and each invocation forwards them unchanged.
 */
package com.ixlefen.bilu.composeui.product

import android.content.Context
import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.ui.cargodetail.CargoDetailViewModel
import kotlinx.coroutines.CoroutineScope

class VideoPreviewClickAction(
    private val coroutineScope: CoroutineScope,
    private val cargoDetailViewModel: CargoDetailViewModel,
    private val cargoDetailModel: CargoDetailModel,
    private val context: Context,
    private val title: String
) : () -> Unit {
    override fun invoke() {
        previewVideo(coroutineScope, cargoDetailViewModel, cargoDetailModel, context, title)
    }
}
