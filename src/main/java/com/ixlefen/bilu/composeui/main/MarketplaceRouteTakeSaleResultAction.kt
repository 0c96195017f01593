/*
 * Singleton callback taking a TakeSaleTaskResult; invoke discards the result without acting on it.
 */
package com.ixlefen.bilu.composeui.main

import com.ixlefen.bilu.entity.TakeSaleTaskResult

object MarketplaceRouteTakeSaleResultAction : (TakeSaleTaskResult) -> Unit {
    override fun invoke(it: TakeSaleTaskResult) {

    }
}
