package com.ixlefen.bilu.ui.mutualaid

/**
 * Plain result type, not a BindTiktokState; toString prints just "Error".
 */
data object FinishMissionResultError {
    override fun toString() = "Error"
}
