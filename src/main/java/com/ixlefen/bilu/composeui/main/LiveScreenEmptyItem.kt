/*
 * Shows EmptyScreen as a lazy-list item; fillParentMaxHeight stretches it to the full height of
 * the list's viewport.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlefen.bilu.composeui.empty.EmptyScreen

@Composable
fun LazyItemScope.LiveScreenEmptyItem() {
    EmptyScreen(Modifier.fillParentMaxHeight())
}
