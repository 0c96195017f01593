/*
 * A callback that takes a picked Uri, ignores it and does nothing.
 */
package com.ixlefen.bilu.composeui.product

import android.net.Uri

internal object StepSubmitVideoLambda1 : Function1<Uri, Unit> {
    override fun invoke(it: Uri) {
    }
}
