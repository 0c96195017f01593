/*
 * A parameterless callback whose invoke does nothing, usable wherever a no-op click is needed.
 */
package com.ixlefen.bilu.composeui.main

private object ProductScreenEmptyAction : Function0<Unit> {
    override fun invoke() {

    }
}
