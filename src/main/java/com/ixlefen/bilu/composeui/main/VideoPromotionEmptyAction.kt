/*
 * A parameterless singleton whose invoke body is empty, so calls do nothing.
 */
package com.ixlefen.bilu.composeui.main

internal object VideoPromotionEmptyAction : () -> Unit {
    override fun invoke() {}
}
