/*
 * Singleton callback that accepts a TakeSaleTaskResult, ignores it and does nothing.
 */
package com.ixlefen.bilu.composeui.main

import com.ixlefen.bilu.entity.TakeSaleTaskResult

internal object MainScreenTaskResultCallback13 : (TakeSaleTaskResult) -> Unit {
    override fun invoke(result: TakeSaleTaskResult) = Unit
}
