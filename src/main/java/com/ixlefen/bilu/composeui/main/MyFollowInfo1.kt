/*
 * Provides a singleton no-argument callback whose invocation does nothing.
 */
package com.ixlefen.bilu.composeui.main

object MyFollowInfo1 : () -> Unit {
    override fun invoke() {
    }
}
