/*
 * One shared instance of a no-argument function with an empty body.
 */
package com.ixlefen.bilu.composeui.main

internal object HomeScreenEntryLambda1 : Function0<Unit> {
    override fun invoke() {
    }
}
