package com.ixlefen.bilu.composeui.main

import android.content.Context

import com.ixlefen.bilu.util.UpdateManager
import com.ixlefen.bilu.util.saveBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 确认：打开应用市场并记录已点击。 */
internal class RateDialogConfirmAction(
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        UpdateManager.openAppMarket(context)
        // The save runs after onDismiss and the market launch, and is lost if scope is cancelled
        // first.
        scope.launch { saveBoolean(context, "hasClickRate", true) }
    }
}
