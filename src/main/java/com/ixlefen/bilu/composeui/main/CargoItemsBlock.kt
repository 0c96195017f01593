/*
 * Renders one lazy-list row from the paged cargo models: the model at the given index becomes a
 * white video promotion item with a 20-unit spacer below it.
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

class CargoItemsBlock(
    private val cargoLazyPagingItems: LazyPagingItems<CargoModel>?,
    private val refresh: () -> Unit,
    private val toCargoDetail: (Int) -> Unit,
    private val takeSaleTask: (CargoModel) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Null when no paging list was passed or the slot still holds an unloaded placeholder;
        // then nothing is drawn, spacer included.
        val item = cargoLazyPagingItems?.get(index)
        if (item != null) {
            // A row tap opens the detail page by id, or by 0 when the id is missing.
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
