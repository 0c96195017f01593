/*
 * Shared no-op action: calling it does nothing and returns Unit.
 */
package com.ixlefen.bilu.composeui.main

internal object MainRouteEmptyAction4 : () -> Unit {
    override fun invoke() = Unit
}
