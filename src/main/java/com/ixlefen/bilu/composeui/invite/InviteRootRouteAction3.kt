/*
 * A file-private stateless action object; each invoke call simply returns Unit.
 */
package com.ixlefen.bilu.composeui.invite

private object InviteRootRouteAction3 : () -> Unit {
    override fun invoke() = Unit
}
