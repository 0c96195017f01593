/*
 * Renders a lazy-list row like CargoItemsBlock, but shifted in the paged cargo models: row index 0
 * shows the model at position 2, and index 1 the model at position 3.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.paging.compose.LazyPagingItems
import app.ui.modifier.addSpacer
import com.ixlefen.bilu.entity.CargoModel

class CargoItemsOffsetBlock(
    private val cargoLazyPagingItems: LazyPagingItems<CargoModel>?,
    private val refresh: () -> Unit,
    private val toCargoDetail: (Int) -> Unit,
    private val takeSaleTask: (CargoModel) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Reads the paging list two positions further than the given index
        val item = cargoLazyPagingItems?.get(index + 2)
        // The row is skipped entirely, spacer included, when no paging list was given or the
        // shifted slot holds an unloaded placeholder.
        if (item != null) {
            // Its sale action takes the task only when show_status is 0; otherwise it opens the
            // detail page.
            VideoPromotionItem(
                modifier = Modifier
                    .clickable(onClick = ToCargoDetailAction(toCargoDetail, item))
                    .background(Color.White, RectangleShape),
                model = item,
                takeSaleTask = CargoItemClickAction(takeSaleTask, toCargoDetail, item),
                refresh = refresh
            )
            addSpacer(20f, Modifier)
        }
    }
}
