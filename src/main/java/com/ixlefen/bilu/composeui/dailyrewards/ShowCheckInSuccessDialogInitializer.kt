/*
 * Creates a fresh MutableState<Boolean> starting as false, so the success dialog begins hidden.
 */
package com.ixlefen.bilu.composeui.dailyrewards

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * 是否显示签到成功弹窗状态的初始值 false。
 */
private object ShowCheckInSuccessDialogInitializer : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
