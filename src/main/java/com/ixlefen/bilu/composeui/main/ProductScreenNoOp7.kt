/*
 * Empty parameterless callback, usable wherever a handler is required.
 */
package com.ixlefen.bilu.composeui.main

object ProductScreenNoOp7 : Function0<Unit> {
    override fun invoke() {
    }
}
