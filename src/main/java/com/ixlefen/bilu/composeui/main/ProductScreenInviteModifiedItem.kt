/*
 * Renders the invite row like the default variant, but passes an explicit empty Modifier, so the
 * item gets no extra size, padding or click behavior from the caller.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class ProductScreenInviteModifiedItem(
    private val toInvite: () -> Unit,
) : Function1<LazyItemScope, Unit> {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        VideoPromotionInviteItem(modifier = Modifier, toInvite = toInvite)
    }
}
