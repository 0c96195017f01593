/*
 * Ignores the Int it receives; a no-op default for Int callbacks.
 */
package com.ixlefen.bilu.composeui.main

internal object MarketplaceScreenDefaultIntAction : (Int) -> Unit {
    override fun invoke(it: Int) {}
}
