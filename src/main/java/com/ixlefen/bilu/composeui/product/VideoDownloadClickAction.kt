/*
 * Function-object click handler: each invocation logs an analytics event, then calls
 * requestVideoPermission with the launcher captured at construction.
 */
package com.ixlefen.bilu.composeui.product

import androidx.activity.compose.ManagedActivityResultLauncher
import com.ixlefen.bilu.manager.AnalyticsManager

class VideoDownloadClickAction(private val permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>) :
    () -> Unit {
    override fun invoke() {
        AnalyticsManager.logEvent("已登录用户_点击领取任务_点击下载视频")
        requestVideoPermission(permissionLauncher)
    }
}
