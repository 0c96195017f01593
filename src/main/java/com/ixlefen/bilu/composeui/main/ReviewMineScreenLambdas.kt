/*
 * Stores a composable lambda that renders ReviewMineScreen with no arguments.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.runtime.Composable

@JvmField
internal val reviewMineScreenDefaultContent: @Composable () -> Unit =  {
        ReviewMineScreen()
}
