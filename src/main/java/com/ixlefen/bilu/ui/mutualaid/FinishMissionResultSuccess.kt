package com.ixlefen.bilu.ui.mutualaid

/**
 * Plain result type, not a BindTiktokState; toString prints just "Success".
 */
data object FinishMissionResultSuccess {
    override fun toString() = "Success"
}
