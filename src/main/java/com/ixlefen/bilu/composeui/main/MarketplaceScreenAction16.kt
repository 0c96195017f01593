/*
 * Singleton no-argument function object; invoking it performs no action at all.
 */
package com.ixlefen.bilu.composeui.main

object MarketplaceScreenAction16 : () -> Unit {
    override fun invoke() {

    }
}
