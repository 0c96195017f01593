/*
 * Single-argument Int handler that discards its argument without effect.
 */
package com.ixlefen.bilu.composeui.main

object ProductScreenNoOpInt8 : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
    }
}
