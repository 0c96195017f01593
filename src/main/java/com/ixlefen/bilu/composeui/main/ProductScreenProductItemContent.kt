/*
 * Renders one product row of a lazy list: it fetches the product at the given index from the
 * paging items, draws it, and adds a spacer after it.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.ixlefen.bilu.entity.ProductModel
import app.ui.modifier.ComposeHelpersKt

private class ProductScreenProductItemContent(
    private val lazyPagingItems: LazyPagingItems<ProductModel>?,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope, p2: Int) {
        // Unlike the cargo row, a null product (from a missing list or an unloaded placeholder) is
        // still passed to ProductItem, and the spacer is drawn either way.
        ProductItem(modifier = Modifier, items = lazyPagingItems?.get(p2))
        ComposeHelpersKt.addSpacerTraced(20, Modifier, currentComposer, 6)
    }
}
