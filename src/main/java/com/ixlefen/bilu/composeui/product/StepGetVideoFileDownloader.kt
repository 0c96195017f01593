/*
 * Fetches the video material for the cargo's ongoing user sale and, only when that fetch reports
 * success, downloads the file at the material's URL.
 */
package com.ixlefen.bilu.composeui.product

import android.content.Context
import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.ui.cargodetail.CargoDetailViewModel
import com.ixlefen.bilu.ui.cargodetail.GetMaterialState
import com.ixlefen.bilu.viewmodel.CommonViewModel
import kotlinx.coroutines.CoroutineScope

class StepGetVideoFileDownloader(
    private val cargoDetailViewModel: CargoDetailViewModel,
    private val cargoDetailModel: CargoDetailModel?,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val viewModel: CommonViewModel
) {
    suspend operator fun invoke() {
        // A null model or a null sale id falls back to 0, so the fetch still runs with 0 as the
        // id.
        val state = cargoDetailViewModel.getVideoMaterialDownload(cargoDetailModel?.ongoing_user_sale_id ?: 0)
        if (state is GetMaterialState.Success) {
            // A null material_url is passed on as an empty string; non-Success states skip the
            // download entirely.
            downloadFile(context, state.videoMaterial.material_url ?: "")
        }
    }
}
