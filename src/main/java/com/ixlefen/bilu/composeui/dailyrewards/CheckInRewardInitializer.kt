/*
 * A singleton factory that creates a new MutableIntState holding 0 on every invoke.
 */
package com.ixlefen.bilu.composeui.dailyrewards

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * 签到奖励粉丝数状态的初始值 0。
 */
private object CheckInRewardInitializer : Function0<MutableIntState> {
    override fun invoke(): MutableIntState = mutableIntStateOf(0)
}
