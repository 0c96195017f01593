package com.ixlefen.bilu.ui.cargoplaza

/**
 * Failed state with no payload; it never equals Error, so handlers must match both.
 */
data object Failed : TakeSaleTaskState
