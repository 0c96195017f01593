package com.ixlefen.bilu.composeui.main

/**
 * Callback with no parameters whose invoke does nothing when a profile route fires.
 */
internal object ProfileRouteNoOp : () -> Unit {
    override fun invoke() {
    }
}
