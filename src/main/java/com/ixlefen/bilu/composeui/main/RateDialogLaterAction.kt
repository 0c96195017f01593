package com.ixlefen.bilu.composeui.main

import android.content.Context

import com.ixlefen.bilu.util.saveLong

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 关闭并记录本次显示时间。 */
internal class RateDialogLaterAction(
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Stores epoch milliseconds, then closes the dialog, whose scope this may be.
            saveLong(context, "last_show_time", System.currentTimeMillis())
            onDismiss()
        }
    }
}
