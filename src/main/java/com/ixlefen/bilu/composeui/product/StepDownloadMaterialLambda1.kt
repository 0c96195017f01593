/*
 * A zero-argument callback with an empty body that returns Unit.
 */
package com.ixlefen.bilu.composeui.product

internal object StepDownloadMaterialLambda1 : Function0<Unit> {
    override fun invoke() {
    }
}
