package com.ixlefen.bilu.ui.mutualaid

/**
 * toString prints just "Error", matching the short Success/Failure forms of siblings.
 */
data object CheckInResultError: BindTiktokState {
    override fun toString() = "Error"
}
