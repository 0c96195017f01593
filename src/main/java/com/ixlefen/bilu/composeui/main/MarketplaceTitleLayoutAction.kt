/*
 * Ignores the layout coordinates it receives; a do-nothing layout callback.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.ui.layout.LayoutCoordinates

internal object MarketplaceTitleLayoutAction : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {}
}
