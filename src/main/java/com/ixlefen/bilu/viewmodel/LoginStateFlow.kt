/*
 * Adapts an upstream flow so that collecting it sends each upstream value through
 * LoginStateFlowCollector, which updates loginState and emits Unit.
 */
package com.ixlefen.bilu.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 登录状态流
 */
class LoginStateFlow<T>(private val upstream: Flow<T>, private val viewModel: ReviewViewModel) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(LoginStateFlowCollector(collector, viewModel))
    }

}
