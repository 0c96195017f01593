/*
 * Copies the data of each successful result into the view model's loginState. Error and loading
 * results change nothing, and every value ends with a Unit emitted downstream.
 */
package com.ixlefen.bilu.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.ServiceMarker
import kotlinx.coroutines.flow.FlowCollector

/**
 * 登录状态流收集器
 */
class LoginStateFlowCollector<T>(private val downstream: FlowCollector<Unit>, private val viewModel: ReviewViewModel) : FlowCollector<T> {

    /**
     * The unchecked cast lets data of any type be written to loginState. Setting a MutableLiveData
     * value this way must happen on the main thread.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        val t = value as ServiceMarker
        if (t is Result.Error) {

        } else if (t == Result.Loading) {

        } else if (t is Result.Success<*>) {
            (viewModel.loginState as MutableLiveData<Any?>).value = t.data
        }
        downstream.emit(Unit)
    }

}
