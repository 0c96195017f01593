/*
 * String-taking callback that ignores its argument and does nothing, file-private.
 */
package com.ixlefen.bilu.composeui.profile

private object AddAccountScreenTextNoOp :(String) -> Unit{
    override fun invoke(p1: String) {}
}
