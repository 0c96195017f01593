/*
 * A no-op callback singleton for the daily rewards screen; invoking it does nothing.
 */
package com.ixlefen.bilu.composeui.dailyrewards

/**
 * DailyRewardsScreen 中的空回调——什么都不做。
 */
private object DailyRewardsScreenAction1 : Function0<Unit> {
    override fun invoke() {}
}
