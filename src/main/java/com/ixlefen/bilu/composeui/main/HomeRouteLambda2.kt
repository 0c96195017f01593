/*
 * Singleton function object taking no arguments; calling it performs no action.
 */
package com.ixlefen.bilu.composeui.main

internal object HomeRouteLambda2 : Function0<Unit> {
    override fun invoke() {
    }
}
