/*
 * Holds two reusable composable lambdas: one draws a single InvitedListItem, and the other draws
 * InvitedListScreen across the full size. Neither captures any values, so one instance of each is
 * enough.
 */
package com.ixlefen.bilu.composeui.invite

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

// Shared composable lambda instances for InvitedListScreen, created once per process.
object `ComposableSingletons$InvitedListScreenKt` {
    /**
     * The false argument leaves the lambda untracked, since its body captures no values.
     */
    @Suppress("UNCHECKED_CAST")
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1499451472,
        false,
        @Composable {
            InvitedListItem()
        }
    ) as Function2<Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1127370808,
        false,
        @Composable {
            InvitedListScreen(Modifier.fillMaxSize())
        }
    ) as Function2<Composer, Int, Unit>
}
