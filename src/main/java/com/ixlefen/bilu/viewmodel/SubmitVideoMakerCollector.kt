/*
 * Turns a stream of network results into plain success flags for a downstream Boolean collector.
 * An Error emits false and Loading emits nothing. A Success emits true only when the response's
 * err_code is 0, and false otherwise.
 */
package com.ixlefen.bilu.viewmodel

import com.ixlefen.bilu.Result
import com.ixlefen.bilu.model.BaseResponse

import kotlinx.coroutines.flow.FlowCollector

class SubmitVideoMakerCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Result<BaseResponse<*>>> {
    override suspend fun emit(value: Result<BaseResponse<*>>) {
        when(value){
            is Result.Error -> {
                collector.emit(false)
            }
            is Result.Loading -> {
                // 加载中不发送结果
            }
            is Result.Success -> {
                if (value.data.err_code == 0) {
                    collector.emit(true)
                } else {
                    collector.emit(false)
                }
            }
        }
    }
}
