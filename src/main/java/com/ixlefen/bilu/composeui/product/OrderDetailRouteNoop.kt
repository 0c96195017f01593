/*
 * A shared singleton callback taking no arguments that performs no action.
 */
package com.ixlefen.bilu.composeui.product

internal object OrderDetailRouteNoop : () -> Unit {
    override fun invoke() {}
}
