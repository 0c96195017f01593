package com.ixlefen.bilu.ui.cargoplaza

/**
 * Taking the sale task succeeded; unlike HasOtherTask, no task result is attached.
 */
data object Success : TakeSaleTaskState
