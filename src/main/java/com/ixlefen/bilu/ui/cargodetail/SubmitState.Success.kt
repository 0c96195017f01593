package com.ixlefen.bilu.ui.cargodetail

/**
 * Submit succeeded; a single object with no result data attached.
 */
data object Success : SubmitState
