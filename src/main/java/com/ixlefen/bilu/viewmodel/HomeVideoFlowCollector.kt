/*
 * Turns each upstream value into a Unit signal. Before that, when the value is a Result.Success
 * whose BaseResponse has err_code 0, it stores the paged video list in the view model's
 * homeVideoList.
 */
package com.ixlefen.bilu.viewmodel

import com.ixlefen.bilu.Result
import com.ixlefen.bilu.ServiceMarker
import com.ixlefen.bilu.entity.VideoModel
import com.ixlefen.bilu.model.BasePagination
import com.ixlefen.bilu.model.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * 流收集器
 */
class HomeVideoFlowCollector<T>(
        private val downstream: FlowCollector<Unit>,
        private val viewModel: ReviewViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws a ClassCastException if the value is not a ServiceMarker, and nothing is
        // emitted downstream.
        val t = value as ServiceMarker
        if (t is Result.Success<*>) {
            val response = t.data as BaseResponse<*>
            if (response.err_code == 0) {
                val payload = response.payload as BasePagination<*>
                @Suppress("UNCHECKED_CAST")
                viewModel.homeVideoList.value = payload.data as List<VideoModel>?
            }
        }
        // Unit is emitted even for errors and non-zero codes, so downstream learns only that a
        // value arrived.
        downstream.emit(Unit)
    }

}
