/*
 * Single shared no-argument callback whose invocation has no effect and returns Unit.
 */
package com.ixlefen.bilu.composeui.main

internal object ClassificationCreatorLambda1 : Function0<Unit> {
    override fun invoke() {
    }
}
