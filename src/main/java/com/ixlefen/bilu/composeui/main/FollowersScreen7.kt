/*
 * Provides a singleton callback that takes a string, ignores it and does nothing.
 */
package com.ixlefen.bilu.composeui.main

object FollowersScreen7 : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
