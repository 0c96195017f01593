/*
 * Holds two private, parameterless composable values, each drawing a Material 3 HorizontalDivider
 * with default styling.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable

//<editor-fold desc="BuildIn Composable Functions.">
private val scrollTabRowLambda1: @Composable () -> Unit = @Composable {
    HorizontalDivider() 
}

private val scrollTabRowLambda2: @Composable () -> Unit = @Composable {
    HorizontalDivider() 
}
//</editor-fold>
