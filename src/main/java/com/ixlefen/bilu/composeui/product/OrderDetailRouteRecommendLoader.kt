/*
 * Fetches the hashtag text of the current sale's video material and writes it into the shared
 * Compose text state, so any composable reading that state picks up the new value.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.ui.cargodetail.CargoDetailViewModel
import com.ixlefen.bilu.ui.cargodetail.GetMaterialContentState

internal class OrderDetailRouteRecommendLoader(
    private val viewModel: CargoDetailViewModel,
    private val cargoDetail: State<CargoDetailModel?>,
    private val recommendContent: MutableState<String>,
) {
    suspend operator fun invoke() {
        // A missing cargo detail or a null sale id both fall back to 0, which is still sent in the
        // request.
        val saleId = cargoDetail.value?.ongoing_user_sale_id ?: 0
        // Only a success result changes the state. Any other result keeps the earlier text, and a
        // null hashtag field becomes an empty string.
        when (val result = viewModel.getVideoMaterialContent(saleId)) {
            is GetMaterialContentState.Success -> recommendContent.value =
                result.content.material_hashtag_content.orEmpty()
            else -> Unit
        }
    }
}
