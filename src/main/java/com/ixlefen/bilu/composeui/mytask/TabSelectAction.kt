/*
 * Binds a fixed tab index to an (Int) -> Unit callback, giving a no-argument action that calls
 * onTabSelect(index) each time it runs.
 */
package com.ixlefen.bilu.composeui.mytask

internal class TabSelectAction(private val onTabSelect: (Int) -> Unit, private val index: Int) :
    () -> Unit {
    override fun invoke() {
        onTabSelect(index)
    }
}
