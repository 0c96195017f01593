package com.ixlefen.bilu.ui.mutualaid

import com.ixlefen.bilu.entity.MissionDetailModel

/**
 * Carries the mission details so failure handling can show them.
 */
data class FinishMissionResultFailure(val missionDetailModel: MissionDetailModel) {
    override fun toString() = "Failure(missionDetailModel=$missionDetailModel)"
}
