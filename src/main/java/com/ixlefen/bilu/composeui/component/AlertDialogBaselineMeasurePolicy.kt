/*
 * Lays out a dialog's title and text children so that their baselines, not their box edges, sit at
 * fixed distances. The measure step finds each child by layout id, measures it, works out y
 * positions from its baselines, and hands those positions to AlertDialogBaselinePlacement, which
 * places both children at x = 0.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

internal object AlertDialogBaselineMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Only the first child with id "title" (or "text") is used, and any other children are
        // neither measured nor placed. The min height is dropped so that each child can be shorter
        // than the dialog.
        val titlePlaceable = measurables.firstOrNull { measurable -> measurable.layoutId == "title" }
            ?.measure(constraints.copy(minHeight = 0))
        val textPlaceable = measurables.firstOrNull { measurable -> measurable.layoutId == "text" }
            ?.measure(constraints.copy(minHeight = 0))

        val width = maxOf(titlePlaceable?.width ?: 0, textPlaceable?.width ?: 0)
        // A baseline the child does not report counts as 0, and the branches below treat a title
        // last baseline of 0 as having no baseline.
        val titleFirstBaseline = titlePlaceable?.get(FirstBaseline)
            ?.takeIf { baseline -> baseline != AlignmentLine.Unspecified }
            ?: 0
        val titleLastBaseline = titlePlaceable?.get(LastBaseline)
            ?.takeIf { baseline -> baseline != AlignmentLine.Unspecified }
            ?: 0
        val titlePositionY = TitleBaselineDistanceFromTop.roundToPx() - titleFirstBaseline
        val textFirstBaseline = textPlaceable?.get(FirstBaseline)
            ?.takeIf { baseline -> baseline != AlignmentLine.Unspecified }
            ?: 0
        val dialogPadding = if (titlePlaceable == null) {
            TextBaselineDistanceFromTop.roundToPx()
        } else {
            TextBaselineDistanceFromTitle.roundToPx()
        }
        val titleBlockEnd = titlePlaceable?.height?.plus(titlePositionY) ?: 0
        // Example: a title of height 30 with both baselines at 22, TitleBaselineDistanceFromTop
        // rounding to 40, a text baseline of 16, a text height of 60 and a padding of 28 give a
        // title y of 18 and a text y of 18 + 22 + 28 - 16 = 52.
        val textPositionY =
            if (titlePlaceable == null) {
                dialogPadding - textFirstBaseline
            } else if (titleLastBaseline == 0) {
                titleBlockEnd + dialogPadding - textFirstBaseline
            } else {
                titlePositionY + titleLastBaseline + dialogPadding - textFirstBaseline
            }
        val textBlockHeight =
            if (textPlaceable == null) {
                0
            } else if (titleLastBaseline == 0) {
                textPlaceable.height + dialogPadding - textFirstBaseline
            } else {
                textPlaceable.height + dialogPadding - textFirstBaseline -
                    ((titlePlaceable?.height ?: 0) - titleLastBaseline)
            }
        // The total ends at the bottom of the text: 64 + 48 = 112 = 52 + 60 in the example. With
        // neither child present the height is 0.
        val height = textBlockHeight + titleBlockEnd
        return layout(width, height, placementBlock = AlertDialogBaselinePlacement(
            titlePlaceable, titlePositionY, textPlaceable, textPositionY))
    }
}
