/*
 * Wraps a back callback in a handler that logs an analytics event first.
 */
package com.ixlefen.bilu.composeui.product

import com.ixlefen.bilu.manager.AnalyticsManager

private val QuitMissionDialogBackAction = { onBack: () -> Unit ->
    {
        AnalyticsManager.logEvent("转发任务详情_展示返回弹窗_点击返回")
        onBack()
    }
}
