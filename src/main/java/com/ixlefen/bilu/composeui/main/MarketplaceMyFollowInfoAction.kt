/*
 * Singleton no-argument function object; calling invoke changes no state at all.
 */
package com.ixlefen.bilu.composeui.main

object MarketplaceMyFollowInfoAction : () -> Unit {
    override fun invoke() {

    }
}
