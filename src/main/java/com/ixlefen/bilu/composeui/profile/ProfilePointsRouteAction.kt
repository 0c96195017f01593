/*
 * Defines a private no-argument function object whose invoke has an empty body.
 */
package com.ixlefen.bilu.composeui.profile

private object ProfilePointsRouteAction : () -> Unit {
    override fun invoke() {}
}
