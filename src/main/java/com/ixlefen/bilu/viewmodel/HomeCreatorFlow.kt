/*
 * Adapts an upstream flow so that collecting it sends each upstream value through
 * HomeCreatorFlowCollector, which updates the view model and emits Unit.
 */
package com.ixlefen.bilu.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 流
 */
class HomeCreatorFlow<T>(
    private val upstream: Flow<T>,
    private val viewModel: ReviewViewModel
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(HomeCreatorFlowCollector(collector, viewModel))
    }

}
