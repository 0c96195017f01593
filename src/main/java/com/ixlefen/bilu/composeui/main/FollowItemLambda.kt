/*
 * Supplies a shared mission callback that accepts a MissionModel and does nothing.
 */
package com.ixlefen.bilu.composeui.main

import com.ixlefen.bilu.entity.MissionModel

object FollowItemLambda : (MissionModel) -> Unit {
    override fun invoke(it: MissionModel) {
    }
}
