package com.ixlefen.bilu.ui.cargoplaza

/**
 * Error state with no payload; it is a separate value from Failed.
 */
data object Error : TakeSaleTaskState
