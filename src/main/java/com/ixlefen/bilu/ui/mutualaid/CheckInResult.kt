package com.ixlefen.bilu.ui.mutualaid

import com.ixlefen.bilu.entity.CheckInReward

sealed interface CheckInResult {
    /**
     * Equality follows reward; toString keeps the short "Success(...)" form for logs.
     */
    data class Success(val reward: CheckInReward) : CheckInResult {
        override fun toString() = "Success(reward=$reward)"
    }

    /**
     * toString prints just "Failure", matching the short Error/Success forms of siblings.
     */
    data object Failure : CheckInResult {
        override fun toString() = "Failure"
    }

    /**
     * toString prints just "Error", matching the short Success/Failure forms of siblings.
     */
    data object Error : CheckInResult {
        override fun toString() = "Error"
    }
}
