/*
 * Holds one reusable composable lambda that draws InviteScreen across the full available size, so
 * it is shared instead of rebuilt on each composition.
 */
package com.ixlefen.bilu.composeui.invite

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

// Shared composable lambda instances for InviteScreen, created once per process.
object `ComposableSingletons$InviteScreenKt` {
    /**
     * The cast lets callers invoke it as a plain function of a Composer and an Int.
     */
    @Suppress("UNCHECKED_CAST")
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -673522874,
        false,
        @Composable {
            InviteScreen(Modifier.fillMaxSize())
        }
    ) as Function2<Composer, Int, Unit>
}
