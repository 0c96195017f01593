/*
 * No-op singleton callback: invoke returns Unit and touches no state; file-private.
 */
package com.ixlefen.bilu.composeui.invite

private object InviteScreenAction5 : () -> Unit {
    override fun invoke() = Unit
}
