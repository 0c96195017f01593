/*
 * Looks up the video material for the current sale. On success with a URL present, it hands that
 * URL to the supplied download callback.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.runtime.State
import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.ui.cargodetail.CargoDetailViewModel
import com.ixlefen.bilu.ui.cargodetail.GetMaterialState

internal class OrderDetailRouteVideoDownloader(
    private val viewModel: CargoDetailViewModel,
    private val downloadVideo: (String) -> Unit,
    private val cargoDetail: State<CargoDetailModel?>,
) {
    suspend operator fun invoke() {
        val saleId = cargoDetail.value?.ongoing_user_sale_id ?: 0
        // Non-success results and a null material URL end here without effect, so the callback
        // runs at most once per call.
        when (val result = viewModel.getVideoMaterial(saleId)) {
            is GetMaterialState.Success -> result.videoMaterial.material_url?.let(downloadVideo)
            else -> Unit
        }
    }
}
