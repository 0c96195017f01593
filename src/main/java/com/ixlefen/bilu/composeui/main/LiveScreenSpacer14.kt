/*
 * Same as the 12f variant but passes 14f with a bare Modifier to addSpacerTraced.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.modifier.addSpacerTraced

@Composable
fun LazyItemScope.LiveScreenSpacer14() {
    addSpacerTraced(14f, Modifier)
}
