/*
 * A singleton no-op callback; invoking it changes no state and returns Unit.
 */
package com.ixlefen.bilu.composeui.dailyrewards

/**
 * 签到成功弹窗中的空回调——什么都不做。
 */
private object CheckInSuccessDialogAction1 : Function0<Unit> {
    override fun invoke() {}
}
