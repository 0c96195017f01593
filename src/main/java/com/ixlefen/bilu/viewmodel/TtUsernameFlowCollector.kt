/*
 * Writes the tt_username from each successful result into the view model's ttUsername. Error and
 * loading results change nothing, and every value ends with a Unit emitted downstream.
 */
package com.ixlefen.bilu.viewmodel

import com.ixlefen.bilu.Result
import com.ixlefen.bilu.ServiceMarker
import com.ixlefen.bilu.entity.UserDataModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * TT用户名流收集器
 */
class TtUsernameFlowCollector<T>(private val downstream: FlowCollector<Unit>, private val viewModel: ReviewViewModel) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val t = value as ServiceMarker
        if (t is Result.Error) {

        } else if (t == Result.Loading) {

        } else if (t is Result.Success<*>) {
            // Null data or a null tt_username stores an empty string instead.
            viewModel.ttUsername.value = (t.data as UserDataModel?)?.tt_username ?: ""
        }
        downstream.emit(Unit)
    }

}
