/*
 * Another no-op callback singleton; calling it has no effect and returns Unit.
 */
package com.ixlefen.bilu.composeui.dailyrewards

/**
 * 签到成功弹窗中的另一个空回调——什么都不做。
 */
private object CheckInSuccessDialogAction2 : Function0<Unit> {
    override fun invoke() {}
}
