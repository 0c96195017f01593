/*
 * Draws the same paged cargo row as a plain composable that takes the index as an ordinary
 * argument. It looks up that cargo and renders VideoPromotionItem with the caller's refresh
 * callback. The item's action routes through CargoSaleClickLambda, which holds the same cargo and
 * account as the row-body click, so both paths open the same detail.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.ixlefen.bilu.entity.CargoModel
import com.ixlefen.bilu.entity.TikTokAccount

/** One marketplace row, the whole row opening its detail. */
@Composable
internal fun LazyItemScope.CargoItemsLambda(
    lazyPagingItems: LazyPagingItems<CargoModel>?,
    refresh: () -> Unit,
    toCargoDetail:(Int, Int?) -> Unit,
    account: TikTokAccount?,
    takeSaleTask: (CargoModel) -> Unit,
    index: Int,
) {
    // While the slot is still a placeholder, or no paging items were given, the row draws nothing.
    val cargo = lazyPagingItems?.get(index)
    cargo?.let {
        VideoPromotionItem(
            modifier = Modifier
                .clickable(onClick = CargoDetailClickLambda(toCargoDetail, cargo, account))
                .background(Color.White)
                .padding(horizontal = 32.dp, vertical = 12.dp),
            model = it,
            takeSaleTask = CargoSaleClickLambda(takeSaleTask, toCargoDetail, cargo, account),
            refresh = refresh
        )
    }
}
