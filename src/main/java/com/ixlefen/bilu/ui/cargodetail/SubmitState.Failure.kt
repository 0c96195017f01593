package com.ixlefen.bilu.ui.cargodetail

/**
 * Submit failed; a single object, so no error details are carried.
 */
data object Failure : SubmitState
