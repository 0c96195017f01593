package com.ixlefen.bilu.ui.cargoplaza

import com.ixlefen.bilu.entity.TakeSaleTaskResult

sealed interface TakeSaleTaskState {
    /**
     * Taking the sale task succeeded; unlike HasOtherTask, no task result is attached.
     */
    data object Success : TakeSaleTaskState

    /**
     * Failed state with no payload; it never equals Error, so handlers must match both.
     */
    data object Failed : TakeSaleTaskState

    /**
     * Error state with no payload; it is a separate value from Failed.
     */
    data object Error : TakeSaleTaskState

    /**
     * 需要登录
     */
    data object NeedLogin : TakeSaleTaskState

    /**
     * 需要添加账号
     */
    data object NeedAddAccount : TakeSaleTaskState

    /**
     * 已有其他任务
     */
    data class HasOtherTask(val task: TakeSaleTaskResult) : TakeSaleTaskState
}
