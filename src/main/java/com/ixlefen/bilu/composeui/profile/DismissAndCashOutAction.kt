/*
 * Callback that first closes via onDismiss, then logs an analytics event, then runs toCashOut,
 * always in that order.
 */
package com.ixlefen.bilu.composeui.profile

import com.ixlefen.bilu.manager.AnalyticsManager

internal class DismissAndCashOutAction(
    private val onDismiss: () -> Unit,
    private val toCashOut: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        AnalyticsManager.logEvent("关联TIKTOK页面_关联成功_点击提现")
        toCashOut()
    }
}
