/*
 * Renders one row of the cargo paging list. It looks up the item at the given index, draws it as a
 * clickable white card, and adds a spacer below it. Tapping the card opens cargo detail. The
 * card's receive action either takes the sale task or falls back to detail, following the same
 * rule as the separate item click handler.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.paging.compose.LazyPagingItems
import com.ixlefen.bilu.entity.CargoModel
import app.ui.modifier.ComposeHelpersKt

private class ProductScreenCargoItemContent(
    private val cargoLazyPagingItems: LazyPagingItems<CargoModel>?,
    private val refresh: () -> Unit,
    private val toCargoDetail: (cargoId: Int) -> Unit,
    private val takeSaleTask: (data: CargoModel) -> Unit,
) : Function2<LazyItemScope, Int, Unit> {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // Reading by index through LazyPagingItems.get also tells the paging library which
        // position is on screen, which can trigger loading more pages. A null list or a
        // not-yet-loaded placeholder gives null, and then the row draws nothing.
        val item = cargoLazyPagingItems?.get(p2)
        if (item != null) {
            VideoPromotionItem(
                modifier = Modifier
                    .clickable(
                        onClick = {
                            toCargoDetail.invoke(item.id ?: 0)
                        }
                    )
                    .background(
                        color = Color.White,
                        shape = RectangleShape
                    ),
                data = item,
                onClickReceive = {
                    if (it != null && it.show_status == 0) {
                        takeSaleTask(it)
                    } else {
                        // Any other status, or a null argument, falls back to detail using this
                        // row's item id, or 0 if the id is missing.
                        toCargoDetail(item.id ?: 0)
                    }
                },
                refresh = refresh,
            )
            // The spacer sits inside the null check, so placeholder rows leave no gap.
            ComposeHelpersKt.addSpacer(20, Modifier, currentComposer, 6)
        }
    }
}
