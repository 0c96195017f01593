/*
 * Takes the sale task for one cargo inside a coroutine, then routes by the returned state: binding
 * a Tiktok account, handing an already-held task to the caller's callback, or opening the cargo
 * detail page.
 */
package com.ixlefen.bilu.composeui.main

import android.content.Context
import com.ixlefen.bilu.entity.CargoModel
import com.ixlefen.bilu.entity.TakeSaleTaskResult
import com.ixlefen.bilu.ui.cargoplaza.CargoPlazaViewModel
import com.ixlefen.bilu.ui.cargoplaza.TakeSaleTaskState
import kotlinx.coroutines.CoroutineScope

//供货广场点击
class ProductRouteTakeSaleAction(
    private val cargoViewModel: CargoPlazaViewModel,
    private val cargoModel: CargoModel?,
    private val hasOtherTask: (TakeSaleTaskResult) -> Unit,
    private val context: Context,
) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // A null cargo or a null id is sent as 0; the coroutine scope argument is not used here.
        val result = cargoViewModel.takeSaleTask(cargoModel?.id ?: 0)
        // Only a taken task opens the cargo detail page; a failure has shown its message.
        when {
            result is TakeSaleTaskState.NeedAddAccount -> productRouteToBindTiktok(context)
            // Only this state carries a task, and it goes to the caller's callback unchanged.
            result is TakeSaleTaskState.HasOtherTask -> hasOtherTask.invoke(result.task)
            result is TakeSaleTaskState.NeedLogin -> {

            }
            result is TakeSaleTaskState.Success -> productRouteToCargoDetail(context, cargoModel?.id ?: 0)
        }
    }
}
