/*
 * Private singleton () -> Unit whose invoke is empty and returns Unit.
 */
package com.ixlefen.bilu.composeui.invite

private object InviteScreenAction6 : () -> Unit {
    override fun invoke() = Unit
}
