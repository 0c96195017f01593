/*
 * Places the title and text measured by AlertDialogBaselineMeasurePolicy at the left edge, at the
 * y offsets that policy computed. A child that is null is skipped.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.ui.layout.Placeable

internal class AlertDialogBaselinePlacement(
    private val titlePlaceable: Placeable?,
    private val titlePositionY: Int,
    private val textPlaceable: Placeable?,
    private val textPositionY: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            titlePlaceable?.let { placeable -> placeable.place(0, titlePositionY) }
            textPlaceable?.let { placeable -> placeable.place(0, textPositionY) }
        }
    }
}
