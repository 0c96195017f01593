/*
 * Binds one mission detail to a follow callback, so each call of this no-argument function passes
 * that same captured detail on.
 */
package com.ixlefen.bilu.composeui.main

import com.ixlefen.bilu.entity.MissionDetail

class TaskDetailsDialogFollow(
    private val goToFollow: (MissionDetail) -> Unit,
    private val missionDetail: MissionDetail
) : () -> Unit {
    override fun invoke()  {
        goToFollow.invoke(missionDetail)
    }
}
