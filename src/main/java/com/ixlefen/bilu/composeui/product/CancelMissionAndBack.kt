/*
 * Cancels the ongoing sale mission through the view model and calls onBack only when the
 * cancellation returns SubmitState.Success.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.runtime.State
import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.ui.cargodetail.CargoDetailViewModel
import com.ixlefen.bilu.ui.cargodetail.SubmitState

internal suspend fun cancelMissionAndBack(
    model: CargoDetailViewModel,
    onBack: () -> Unit,
    cargoDetail: State<CargoDetailModel?>
) {
    // A missing detail or a null sale id falls back to 0, which is still sent to cancelMission.
    val intValue = cargoDetail.value?.ongoing_user_sale_id ?: 0
    when (model.cancelMission(intValue)) {
        is SubmitState.Success -> onBack()
        else -> {}
    }
}
