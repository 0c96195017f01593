/*
 * Fetches the video material for the detail's ongoing sale, stores its hashtag text in
 * recommendContent, then passes the material URL to downloadVideo. Any result other than success
 * changes nothing and starts no download.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.ui.cargodetail.CargoDetailViewModel
import com.ixlefen.bilu.ui.cargodetail.GetMaterialState

private suspend fun downloadVideoMaterial(
    model: CargoDetailViewModel,
    downloadVideo: (String) -> Unit,
    cargoDetail: State<CargoDetailModel?>,
    recommendContent: MutableState<String>
) {
    val intValue = cargoDetail.value?.ongoing_user_sale_id ?: 0
    when (val result = model.getVideoMaterialDownload(intValue)) {
        is GetMaterialState.Success -> {
            // The text is set before the download callback runs; null fields become empty strings,
            // so downloadVideo may receive an empty URL.
            recommendContent.value = result.videoMaterial.material_hashtag_content ?: ""
            downloadVideo(result.videoMaterial.material_url ?: "")
        }
        else -> {}
    }
}
