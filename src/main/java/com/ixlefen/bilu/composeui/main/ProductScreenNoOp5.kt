/*
 * Shared parameterless callback whose invocation has no effect at all.
 */
package com.ixlefen.bilu.composeui.main

object ProductScreenNoOp5 : Function0<Unit> {
    override fun invoke() {
    }
}
