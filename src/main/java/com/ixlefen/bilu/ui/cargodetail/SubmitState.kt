package com.ixlefen.bilu.ui.cargodetail

sealed interface SubmitState {
    /**
     * Submit succeeded; a single object with : SubmitState no result data attached.
     */
    data object Success : SubmitState

    /**
     * Submit failed; a single object, so no error details are carried.
     */
    data object Failure : SubmitState
}
