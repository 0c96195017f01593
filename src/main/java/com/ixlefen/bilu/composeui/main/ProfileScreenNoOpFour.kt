package com.ixlefen.bilu.composeui.main

/**
 * Callback with no parameters whose invoke does nothing, for profile screen slots that need no
 * action.
 */
internal object ProfileScreenNoOpFour : () -> Unit {
    override fun invoke() {
    }
}
