/*
 * Wraps a confirm callback in a handler that logs an analytics event before calling it.
 */
package com.ixlefen.bilu.composeui.product

import com.ixlefen.bilu.manager.AnalyticsManager

private val QuitMissionDialogConfirmAction = { onConfirmClick: () -> Unit ->
    {
        AnalyticsManager.logEvent("转发任务详情_展示返回弹窗_点击取消任务")
        onConfirmClick()
    }
}
