/*
 * Loads the recommended hashtag text for the detail's ongoing sale and writes it into
 * recommendContent. When the result is not a success, the previous text is kept unchanged.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.ui.cargodetail.CargoDetailViewModel
import com.ixlefen.bilu.ui.cargodetail.GetMaterialContentState

internal suspend fun loadRecommendContent(
    model: CargoDetailViewModel,
    cargoDetail: State<CargoDetailModel?>,
    recommendContent: MutableState<String>
) {
    // If the detail or its ongoing_user_sale_id is null, 0 is requested instead.
    val intValue = cargoDetail.value?.ongoing_user_sale_id ?: 0
    when (val result = model.getVideoMaterialContent(intValue)) {
        is GetMaterialContentState.Success -> {
            // A null hashtag content clears the field to an empty string.
            recommendContent.value = result.content.material_hashtag_content ?: ""
        }
        else -> {}
    }
}
