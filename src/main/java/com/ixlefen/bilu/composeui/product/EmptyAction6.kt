/*
 * Singleton zero-argument callback whose invoke ignores everything and returns immediately.
 */
package com.ixlefen.bilu.composeui.product

/**
 * 空操作
 */
internal object EmptyAction6 : () -> Unit {
    override fun invoke() {
        /** 空操作*/
    }
}
