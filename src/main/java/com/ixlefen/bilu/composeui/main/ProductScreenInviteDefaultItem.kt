/*
 * Renders the invite row of a lazy list by drawing VideoPromotionInviteItem with the given invite
 * callback and that item's default modifier.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class ProductScreenInviteDefaultItem(
    private val toInvite: () -> Unit,
) : Function1<LazyItemScope, Unit> {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        VideoPromotionInviteItem(toInvite = toInvite)
    }
}
