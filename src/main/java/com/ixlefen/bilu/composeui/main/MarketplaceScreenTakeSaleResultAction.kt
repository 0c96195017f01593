/*
 * Discards any TakeSaleTaskResult passed in; a do-nothing result handler.
 */
package com.ixlefen.bilu.composeui.main

import com.ixlefen.bilu.entity.TakeSaleTaskResult

internal object MarketplaceScreenTakeSaleResultAction : (TakeSaleTaskResult) -> Unit {
    override fun invoke(it: TakeSaleTaskResult) {}
}
