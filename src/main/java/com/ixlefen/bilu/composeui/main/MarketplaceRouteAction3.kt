/*
 * Singleton no-argument function object; invoke has an empty body, so calls are harmless.
 */
package com.ixlefen.bilu.composeui.main

object MarketplaceRouteAction3 : () -> Unit {
    override fun invoke() {

    }
}
