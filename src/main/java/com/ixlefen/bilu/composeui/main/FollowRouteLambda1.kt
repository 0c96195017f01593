/*
 * Provides a shared no-argument callback whose invocation does nothing at all.
 */
package com.ixlefen.bilu.composeui.main

object FollowRouteLambda1 : () -> Unit {
    override fun invoke() {
    }
}
