/*
 * A zero-argument callback with an empty body, so calling it has no effect.
 */
package com.ixlefen.bilu.composeui.product

internal object DownloadDialogLambda2 : Function0<Unit> {

    override fun invoke() {

    }
}
