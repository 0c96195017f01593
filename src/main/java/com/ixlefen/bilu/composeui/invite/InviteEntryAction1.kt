/*
 * A do-nothing singleton action; invoking it returns Unit, visible only inside this file.
 */
package com.ixlefen.bilu.composeui.invite

private object InviteEntryAction1 : () -> Unit {
    override fun invoke() = Unit
}
