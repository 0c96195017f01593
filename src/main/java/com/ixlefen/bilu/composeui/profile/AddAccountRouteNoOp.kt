/*
 * Zero-argument callback whose invocation does nothing, private to this file.
 */
package com.ixlefen.bilu.composeui.profile

private object AddAccountRouteNoOp : () -> Unit {
    override fun invoke() {}
}
