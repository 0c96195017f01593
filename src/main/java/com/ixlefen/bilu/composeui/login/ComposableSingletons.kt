/*
 * Holds composable lambdas as single shared instances, so callers reuse one object instead of
 * building a new lambda on each use. Each value wraps a block in composableLambdaInstance with a
 * fixed integer key and false as its tracked flag. It then casts the result to the Function2 of
 * Composer and Int that a parameterless composable takes. The values are built once, when their
 * object is first accessed.
 */
package com.ixlefen.bilu.composeui.login

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

/**
 * Generic types are erased at runtime, so the cast to Function2 cannot be checked and its warning
 * is suppressed.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$SignUpVerifyCodeScreenKt` {
    internal val `lambda-1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1838007431,
            false,
            @Composable {
                // Passes an empty onBack, so going back from this instance does nothing.
                SignUpVerifyScreen(onBack = {})
            }
        ) as Function2<Composer, Int, Unit>
}

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$LoginWithCodeScreenKt` {
    /**
     * Like lambdas 2 to 5, this wraps the INSTANCE of a separate class rather than an inline
     * block.
     */
    internal val `lambda-1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1416031129,
            false,
            `ComposableSingletons$LoginWithCodeScreenKt$1`.INSTANCE
        ) as Function2<Composer, Int, Unit>

    internal val `lambda-2`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            562432546,
            false,
            `ComposableSingletons$LoginWithCodeScreenKt$2`.INSTANCE
        ) as Function2<Composer, Int, Unit>

    internal val `lambda-3`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -2005837095,
            false,
            `ComposableSingletons$LoginWithCodeScreenKt$3`.INSTANCE
        ) as Function2<Composer, Int, Unit>

    internal val `lambda-4`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            164702643,
            false,
            `ComposableSingletons$LoginWithCodeScreenKt$4`.INSTANCE
        ) as Function2<Composer, Int, Unit>

    internal val `lambda-5`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1407993376,
            false,
            `ComposableSingletons$LoginWithCodeScreenKt$5`.INSTANCE
        ) as Function2<Composer, Int, Unit>

    internal val `lambda-6`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1332646702,
            false,
            @Composable {
                // The screen takes all the space its parent allows.
                LoginWithCodeScreen(Modifier.fillMaxSize())
            }
        ) as Function2<Composer, Int, Unit>
}
