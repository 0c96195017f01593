/*
 * Provides a shared callback that takes a String, ignores it and does nothing.
 */
package com.ixlefen.bilu.composeui.main

object FollowRouteLambda4 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
