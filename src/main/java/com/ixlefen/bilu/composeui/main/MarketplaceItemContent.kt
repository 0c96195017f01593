/*
 * Renders one marketplace row from paged cargo data as a clickable promotion item. Tapping the row
 * opens cargo detail. The item's sale-task action either starts the task or falls back to the
 * detail view.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.ixlefen.bilu.entity.CargoModel
import com.ixlefen.bilu.entity.TikTokAccount

@Composable
internal fun LazyItemScope.MarketplaceItemContent(
    index: Int,
    items: LazyPagingItems<CargoModel>?,
    refresh: () -> Unit,
    toCargoDetail: (Int, Int?) -> Unit,
    tikTokAccountInfo: TikTokAccount?,
    takeSaleTask: (CargoModel) -> Unit,
) {
    // Reads the entry two positions past index, so index 0 shows entry 2. If the list or that
    // entry is null, nothing is emitted.
    items?.get(index + 2)?.let { resp ->
        VideoPromotionItem(
            modifier = Modifier
                .clickable {
                    // A missing cargo id is passed as 0, along with the account's tt_id or null.
                    toCargoDetail(resp.id ?: 0, tikTokAccountInfo?.tt_id)
                }
                .background(Color.White, RectangleShape)
                .padding(horizontal = 32.dp, vertical = 12.dp),
            model = resp,
            takeSaleTask = {
                if (it != null && it.show_status == 0) {
                    // Only a non-null model with show_status 0 starts the sale task; any other
                    // case opens the detail screen instead.
                    takeSaleTask(it)
                } else {
                    toCargoDetail(resp.id ?: 0, tikTokAccountInfo?.tt_id)
                }
            },
            refresh = refresh
        )
    }
}
