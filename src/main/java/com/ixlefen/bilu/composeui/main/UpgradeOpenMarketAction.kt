/*
 * Calls UpdateManager.openAppMarket with the stored context each time it is invoked.
 */
package com.ixlefen.bilu.composeui.main

import android.content.Context

import com.ixlefen.bilu.util.UpdateManager

internal class UpgradeOpenMarketAction(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        UpdateManager.openAppMarket(context)
    }
}
