/*
 * Empty no-argument callback object; invoke returns Unit without side effects, file-private
 * visibility.
 */
package com.ixlefen.bilu.composeui.invite

private object InviteRootRouteAction1 : () -> Unit {
    override fun invoke() = Unit
}
