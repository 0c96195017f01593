/*
 * Singleton implementing () -> Unit whose invocation does nothing; private to this file.
 */
package com.ixlefen.bilu.composeui.invite

private object InviteRootRouteAction2 : () -> Unit {
    override fun invoke() = Unit
}
