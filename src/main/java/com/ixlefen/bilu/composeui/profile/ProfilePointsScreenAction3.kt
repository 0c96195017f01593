/*
 * Defines a private no-argument function object whose invoke has an empty body.
 */
package com.ixlefen.bilu.composeui.profile

private object ProfilePointsScreenAction3 : () -> Unit {
    override fun invoke() {}
}
