/*
 * Singleton Int callback that ignores the given value and does nothing.
 */
package com.ixlefen.bilu.composeui.main

internal object MainRouteIntCallback7 : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
