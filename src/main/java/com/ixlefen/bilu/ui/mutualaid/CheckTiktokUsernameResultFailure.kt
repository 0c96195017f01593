package com.ixlefen.bilu.ui.mutualaid

/**
 * Not a BindTiktokState, unlike check-in results; toString prints just "Failure".
 */
data object CheckTiktokUsernameResultFailure {
    override fun toString() = "Failure"
}
