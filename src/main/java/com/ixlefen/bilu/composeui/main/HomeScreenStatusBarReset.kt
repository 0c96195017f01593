/*
 * Effect cleanup that makes the host activity's status bar transparent when it is disposed.
 */
package com.ixlefen.bilu.composeui.main

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class HomeScreenStatusBarReset(

    private val activity: Activity?,

) : DisposableEffectResult {
    override fun dispose() {
        // Nothing changes when either the activity or its window is null.
        activity?.window?.statusBarColor = Color.Transparent.toArgb()
    }
}
