package com.ixlefen.bilu.ui.mutualaid

import com.ixlefen.bilu.entity.CheckInReward

/**
 * Equality follows reward; toString keeps the short "Success(...)" form for logs.
 */
data class CheckInResultSuccess(val reward: CheckInReward): BindTiktokState {
    override fun toString() = "Success(reward=$reward)"
}
