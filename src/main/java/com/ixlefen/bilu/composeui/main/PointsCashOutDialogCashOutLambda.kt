/*
 * Shows a cash-out dialog inside BaseDialog with a primary cash-out button and a close icon. Both
 * the icon and BaseDialog report dismissal through the same onDismiss.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlefen.bilu.manager.AnalyticsManager

@Composable
fun PointsCashOutDialog(
    onDismiss: () -> Unit = {}, cashOut: () -> Unit,
) {
    BaseDialog(
        onDismiss = onDismiss,
    ) {
        // The analytics event is logged before cashOut runs. The button does not call onDismiss,
        // so it is up to the caller whether the dialog closes.
        PrimaryTextButton(
            text = GlobalConstants.kCashOutText,
            onClick = {
                // 打点
                AnalyticsManager.logEvent("触发可提现弹窗_点击提现")
                // 这里跳转提现页面
                cashOut()
            },
            modifier = Modifier.wrapContentSize().padding(start = kDp40, end = kDp40),
        )
        // 关闭弹窗
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            modifier = Modifier.clickable {
                // The close icon calls onDismiss directly. With the default empty lambda, the icon
                // does nothing.
                onDismiss()
            },
        )
    }
}
