/*
 * Adapts an upstream flow so that collecting it sends each upstream value through
 * TtUsernameFlowCollector, which updates ttUsername and emits Unit.
 */
package com.ixlefen.bilu.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * TT用户名流
 */
class TtUsernameFlow<T>(private val upstream: Flow<T>, private val viewModel: ReviewViewModel) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(TtUsernameFlowCollector(collector, viewModel))
    }

}
