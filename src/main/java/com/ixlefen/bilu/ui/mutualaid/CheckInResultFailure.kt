package com.ixlefen.bilu.ui.mutualaid

/**
 * toString prints just "Failure", matching the short Error/Success forms of siblings.
 */
data object CheckInResultFailure: BindTiktokState {
    override fun toString() = "Failure"
}
