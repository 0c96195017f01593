/*
 * Suspends while the view model tries to take a sale task for the cargo, then branches on the
 * returned state: bind an account, hand a conflicting task to the caller, ignore login, or log an
 * event and open cargo detail.
 */
package com.ixlefen.bilu.composeui.main

import android.content.Context
import com.ixlefen.bilu.entity.CargoModel
import com.ixlefen.bilu.entity.TakeSaleTaskResult
import com.ixlefen.bilu.manager.AnalyticsManager
import com.ixlefen.bilu.ui.cargoplaza.CargoPlazaViewModel
import com.ixlefen.bilu.ui.cargoplaza.TakeSaleTaskState.HasOtherTask
import com.ixlefen.bilu.ui.cargoplaza.TakeSaleTaskState.NeedAddAccount
import com.ixlefen.bilu.ui.cargoplaza.TakeSaleTaskState.NeedLogin

/**
 * 货盘模块路由函数
 */
suspend fun marketplaceRouteTakeSale(
    viewModel: CargoPlazaViewModel,
    cargoModel: CargoModel?,
    hasOtherTask: (TakeSaleTaskResult) -> Unit,
    toCargoDetail: (Int) -> Unit,
    context: Context
) {
    // A null cargo model sends id 0 both here and to toCargoDetail.
    val takeSaleTaskState = viewModel.takeSaleTask(cargoModel?.id ?: 0)

    when {
        takeSaleTaskState is NeedAddAccount -> {
            context.toBindTiktok()
        }

        takeSaleTaskState is HasOtherTask -> {
            hasOtherTask(takeSaleTaskState.task)
        }

        takeSaleTaskState is NeedLogin -> {

        }
        else -> {
            // Any state other than the three named ones reaches this branch.
            AnalyticsManager.logEvent("已登录用户_点击领取任务")
            toCargoDetail(cargoModel?.id ?: 0)
        }
    }
}
