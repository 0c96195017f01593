/*
 * Stateless file-private action object; invoking it performs nothing and returns Unit.
 */
package com.ixlefen.bilu.composeui.invite

private object InviteScreenAction7 : () -> Unit {
    override fun invoke() = Unit
}
