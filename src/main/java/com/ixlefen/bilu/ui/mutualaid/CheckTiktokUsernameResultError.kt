package com.ixlefen.bilu.ui.mutualaid

/**
 * Not a BindTiktokState, unlike check-in results; toString prints just "Error".
 */
data object CheckTiktokUsernameResultError {
    override fun toString() = "Error"
}
