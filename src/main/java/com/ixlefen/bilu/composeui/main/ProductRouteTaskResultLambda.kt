/*
 * Accepts a take-sale task result and does nothing with it, acting as a no-op callback.
 */
package com.ixlefen.bilu.composeui.main

import com.ixlefen.bilu.entity.TakeSaleTaskResult

private object ProductRouteTaskResultLambda : Function1<TakeSaleTaskResult, Unit> {
    override fun invoke(p1: TakeSaleTaskResult) {

    }
}
