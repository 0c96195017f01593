/*
 * Parameterless callback that does nothing, for handlers needing no action.
 */
package com.ixlefen.bilu.composeui.main

object ProductScreenNoOp3 : Function0<Unit> {
    override fun invoke() {
    }
}
