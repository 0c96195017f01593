/*
 * Singleton function object taking an Int; invoke ignores the argument entirely.
 */
package com.ixlefen.bilu.composeui.main

object MarketplaceRouteIntAction : (Int) -> Unit {
    override fun invoke(it: Int) {

    }
}
