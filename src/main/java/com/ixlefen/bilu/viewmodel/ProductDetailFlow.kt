/*
 * Wraps a ServiceMarker flow so that collecting it routes every upstream value through
 * ProductDetailCollector, bound to the given view model and downstream collector.
 */
package com.ixlefen.bilu.viewmodel

import com.ixlefen.bilu.ServiceMarker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailFlow(private val source: Flow<ServiceMarker>,
                               private val model: ReviewViewModel): Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(
            ProductDetailCollector(
                collector,
                model
            )
        )
    }
}
