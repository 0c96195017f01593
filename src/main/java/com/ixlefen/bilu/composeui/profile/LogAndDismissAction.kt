/*
 * Callback that logs an analytics event before calling onDismiss, so the event is recorded first.
 */
package com.ixlefen.bilu.composeui.profile

import com.ixlefen.bilu.manager.AnalyticsManager

internal class LogAndDismissAction(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        AnalyticsManager.logEvent("关联TIKTOK页面_关联成功_点击关闭")
        onDismiss()
    }
}
