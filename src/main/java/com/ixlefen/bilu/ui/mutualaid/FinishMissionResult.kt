package com.ixlefen.bilu.ui.mutualaid

import com.ixlefen.bilu.entity.MissionDetailModel

sealed interface FinishMissionResult {
    /**
     * toString prints just "Success".
     */
    data object Success : FinishMissionResult {
        override fun toString() = "Success"
    }

    /**
     * Carries the mission details so failure handling can show them.
     */
    data class Failure(val missionDetailModel: MissionDetailModel) : FinishMissionResult {
        override fun toString() = "Failure(missionDetailModel=$missionDetailModel)"
    }

    /**
     * toString prints just "Error".
     */
    data object Error : FinishMissionResult {
        override fun toString() = "Error"
    }
}
