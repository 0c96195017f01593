/*
 * Provides a singleton no-argument callback whose invocation does nothing.
 */
package com.ixlefen.bilu.composeui.main

object FollowerInfoCard2 : () -> Unit {
    override fun invoke() { }
}
