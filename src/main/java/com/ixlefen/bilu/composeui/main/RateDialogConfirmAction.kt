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
        UpdateManager.openAppMarket(context)
        // The dialog closes once the choice is saved, so its scope outlives the save.
        scope.launch {
            saveBoolean(context, "hasClickRate", true)
            onDismiss()
        }
    }
}
