/*
 * Parameterless callback singleton whose invoke body is left empty.
 */
package com.ixlefen.bilu.composeui.main

object ProductScreenNoOp9 : Function0<Unit> {
    override fun invoke() {
    }
}
