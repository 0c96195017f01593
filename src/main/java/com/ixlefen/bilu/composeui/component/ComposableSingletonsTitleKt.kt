/*
 * Draws back icons from drawable resources and supplies an object whose invoke does nothing.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ixlefen.bilu.R

//<editor-fold desc="BuildIn Composable Functions.">
private val titleLambda1: @Composable () -> Unit = @Composable {
    // The null content description gives the icon no accessibility label.
    Image(painterResource(id = R.drawable.icon_back), null) 
}

private val titleLambda2: @Composable () -> Unit = @Composable {
    // Same as titleLambda1 but uses the white back drawable.
    Image(painterResource(id = R.drawable.icon_back_white), null) 
}

private object titleLambda3 : Function0<Unit> {
    override fun invoke() { 
    }
}
//</editor-fold>
