/*
 * Singleton callback taking an Int and nullable Int; invoke ignores both arguments.
 */
package com.ixlefen.bilu.composeui.main

object MarketplaceScreenIntIntAction : (Int, Int?) -> Unit {
    override fun invoke(index: Int, id: Int?) {}
}
