/*
 * Callback that takes an Int, ignores it, and does nothing.
 */
package com.ixlefen.bilu.composeui.main

object ProductScreenNoOpInt4 : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
    }
}
