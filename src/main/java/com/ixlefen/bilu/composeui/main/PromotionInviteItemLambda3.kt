/*
 * Lazy-list item that shows VideoPromotionInviteItem and forwards its clicks to the supplied
 * toInvite callback.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class PromotionInviteItemLambda3(
    private val toInvite: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) = with(scope) {
        // The padding is fixed at 32dp horizontally and 12dp vertically, so the caller cannot
        // change it.
        VideoPromotionInviteItem(
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 12.dp),
            onItemClick = toInvite
        )
    }
}
