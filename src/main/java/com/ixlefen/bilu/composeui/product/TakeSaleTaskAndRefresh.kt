/*
 * Tries to take the sale task for id and reacts to the outcome. A conflicting task is stored in
 * failedTaskInfo and the failure dialog is shown. A success reloads the cargo detail so the screen
 * reflects the new task. NeedAddAccount and every other result do nothing.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.runtime.MutableState
import com.ixlefen.bilu.entity.TakeSaleTaskResult
import com.ixlefen.bilu.ui.cargodetail.CargoDetailViewModel
import com.ixlefen.bilu.ui.cargoplaza.TakeSaleTaskState

internal suspend fun takeSaleTaskAndRefresh(
    model: CargoDetailViewModel,
    id: Int,
    failedTaskInfo: MutableState<TakeSaleTaskResult?>,
    showTakeMissionFailedDialog: MutableState<Boolean>
) {
    when (val result = model.takeSaleTask(id)) {
        is TakeSaleTaskState.NeedAddAccount -> {}
        is TakeSaleTaskState.HasOtherTask -> {
            failedTaskInfo.value = result.task
            showTakeMissionFailedDialog.value = true
        }

        else -> {
            // Inside this branch, only Success triggers the reload.
            if (result is TakeSaleTaskState.Success) {
                model.queryCargoDetail(id)
            }
        }
    }
}
