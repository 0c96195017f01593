/*
 * Singleton (Int) -> Unit callback whose invoke ignores the given index.
 */
package com.ixlefen.bilu.composeui.mytask

internal object TabIndexHandler : (Int) -> Unit {
    override fun invoke(index: Int) {
    }
}
