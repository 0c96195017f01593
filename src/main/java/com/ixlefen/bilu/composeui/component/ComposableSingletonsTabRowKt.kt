/*
 * Holds one private composable value that draws a Material 3 HorizontalDivider with default
 * styling.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable

//<editor-fold desc="BuildIn Composable Functions.">
private val tabRowLambda1: @Composable () -> Unit = @Composable {
    HorizontalDivider() 
}
//</editor-fold>
