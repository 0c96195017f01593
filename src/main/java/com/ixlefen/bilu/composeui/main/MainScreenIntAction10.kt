/*
 * Singleton Int callback that ignores the given index and does nothing.
 */
package com.ixlefen.bilu.composeui.main

internal object MainScreenIntAction10 : (Int) -> Unit {
    override fun invoke(index: Int) = Unit
}
