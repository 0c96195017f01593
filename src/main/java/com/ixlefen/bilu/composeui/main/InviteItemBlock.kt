/*
 * Emits one lazy-list row holding the invite item, whose click calls the given toInvite callback,
 * followed by a 20-unit traced spacer.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.modifier.addSpacerTraced

class InviteItemBlock(
    private val toInvite: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        InviteItem(inviteClick = toInvite)
        addSpacerTraced(20f, Modifier)
    }
}
