/*
 * Singleton function object whose invoke ignores everything and returns Unit immediately;
 * file-private.
 */
package com.ixlefen.bilu.composeui.invite

private object InviteEntryAction2 : () -> Unit {
    override fun invoke() = Unit
}
