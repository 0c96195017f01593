/*
 * Starts a fixed activity from the stored context each time it is invoked.
 */
package com.ixlefen.bilu.composeui.main

import android.content.Context
import android.content.Intent

internal class CashOutSuccessTipsAction(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // The class name is resolved within the context's own package.
        context.startActivity(Intent().apply { setClassName(context, "com.ixlefen.bilu.activity.ProblemsActivity") })
    }
}
