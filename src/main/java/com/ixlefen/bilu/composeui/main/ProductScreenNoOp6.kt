/*
 * Parameterless handler object; calling it performs no work whatsoever.
 */
package com.ixlefen.bilu.composeui.main

object ProductScreenNoOp6 : Function0<Unit> {
    override fun invoke() {
    }
}
