/*
 * Stateless object implementing a no-argument function that does nothing when called.
 */
package com.ixlefen.bilu.composeui.main

internal object HomeScreenLambda6 : Function0<Unit> {
    override fun invoke() {
    }
}
