/*
 * Sealed outcome holding a MissionDetailModel only on Success; NeedLogin and NeedBindTiktok stay
 * separate from plain Failure.
 */
package com.ixlefen.bilu.ui.mutualaid

import com.ixlefen.bilu.entity.MissionDetailModel

sealed interface MissionResult {
    data object Failure : MissionResult
    data object NeedLogin : MissionResult
    data object NeedBindTiktok : MissionResult
    data class Success(val missionDetailModel: MissionDetailModel) : MissionResult
}
