package com.ixlefen.bilu.ui.cargoplaza

import com.ixlefen.bilu.entity.TakeSaleTaskResult

/**
 * 已有其他任务
 */
data class HasOtherTask(val task: TakeSaleTaskResult) : TakeSaleTaskState
