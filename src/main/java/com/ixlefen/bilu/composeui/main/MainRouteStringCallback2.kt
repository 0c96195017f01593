/*
 * Singleton string callback that ignores the given value and does nothing.
 */
package com.ixlefen.bilu.composeui.main

internal object MainRouteStringCallback2 : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
