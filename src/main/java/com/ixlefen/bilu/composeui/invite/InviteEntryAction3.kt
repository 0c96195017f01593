/*
 * File-private singleton no-argument action; calling it has no effect and yields Unit.
 */
package com.ixlefen.bilu.composeui.invite

private object InviteEntryAction3 : () -> Unit {
    override fun invoke() = Unit
}
