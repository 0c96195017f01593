/*
 * Provides a singleton callback that receives layout coordinates, ignores them and does nothing.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.ui.layout.LayoutCoordinates

object FollowTitle2 : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {

    }
}
