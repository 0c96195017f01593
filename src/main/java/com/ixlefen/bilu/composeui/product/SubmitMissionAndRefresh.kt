/*
 * Submits text for the detail's ongoing sale, falling back to 0 when none is set, then reloads the
 * cargo detail by id.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.runtime.State
import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.ui.cargodetail.CargoDetailViewModel

internal suspend fun submitMissionAndRefresh(
    model: CargoDetailViewModel,
    text: String,
    id: Int,
    cargoDetail: State<CargoDetailModel?>
) {
    val intValue = cargoDetail.value?.ongoing_user_sale_id ?: 0
    model.submitMission(intValue, text)
    // Runs regardless of the submit result, and uses id rather than the sale id.
    model.queryCargoDetail(id)
}
