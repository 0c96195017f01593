/*
 * Binds one mission detail to a quit callback, so each call of this no-argument function passes
 * that same captured detail on.
 */
package com.ixlefen.bilu.composeui.main

import com.ixlefen.bilu.entity.MissionDetail

class TaskDetailsDialogQuit(
    private val quitMission: (MissionDetail) -> Unit,
    private val missionDetail: MissionDetail
) : () -> Unit {
    override fun invoke() {
        quitMission.invoke(missionDetail)
    }
}
