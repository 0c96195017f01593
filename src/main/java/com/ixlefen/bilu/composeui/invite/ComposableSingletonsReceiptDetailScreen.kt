/*
 * Holds one reusable composable lambda that draws ReceiptDetailScreen across all available space,
 * so one instance is created and handed out instead of a fresh lambda per composition.
 */
package com.ixlefen.bilu.composeui.invite

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

// Shared composable lambda instances for ReceiptDetailScreen, created once per process.
object `ComposableSingletons$ReceiptDetailScreenKt` {
    /**
     * The unchecked cast lets the lambda be stored and called as a plain function of a Composer
     * and an Int.
     */
    @Suppress("UNCHECKED_CAST")
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        100205352,
        false,
        @Composable {
            ReceiptDetailScreen(Modifier.fillMaxSize())
        }
    ) as Function2<Composer, Int, Unit>
}
