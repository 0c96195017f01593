/*
 * Singleton (Float) -> Unit callback that discards every value; the task card's slider uses it as
 * onValueChange.
 */
package com.ixlefen.bilu.composeui.mytask

internal object SliderValueHandler : (Float) -> Unit {
    override fun invoke(value: Float) {
    }
}
