/*
 * Stateless singleton no-argument callback; invoking it does nothing and returns Unit.
 */
package com.ixlefen.bilu.composeui.main

internal object ClassificationCardLambda3 : Function0<Unit> {
    override fun invoke() {
    }
}
