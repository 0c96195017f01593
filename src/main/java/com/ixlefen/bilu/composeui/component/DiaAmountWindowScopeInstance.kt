/*
 * Implements the dim scope by finding the hosting Window from the current view and writing
 * dimAmount into its attributes, rerunning whenever the view or value changes.
 */
package com.ixlefen.bilu.composeui.component

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

internal object DiaAmountWindowScopeInstance : DiaAmountWindowScope {
    private fun findWindow(context: Context): Window? =
        when (context) {
            is Activity -> context.window
            is ContextWrapper -> findWindow(context.baseContext)
            else -> null
        }

    /**
     * Prefers the window from a DialogWindowProvider parent; otherwise unwraps the context chain
     * to an Activity, else null.
     */
    private fun findWindow(view: View): Window? =
        ((view.parent as? DialogWindowProvider)?.window) ?: findWindow(view.context)

    @Composable
    override fun SetDiaAmount(dimAmount: Float) {
        val view = LocalView.current
        LaunchedEffect(view, dimAmount) {
            try {
                // With no window there is nothing to dim, so the effect just returns.
                val window = findWindow(view) ?: return@LaunchedEffect
                val windowAttr = window.attributes
                windowAttr.dimAmount = dimAmount
                // Reassigning attributes is what pushes the edited parameters to the window;
                // editing the object alone does not notify it.
                window.attributes = windowAttr
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }
}
