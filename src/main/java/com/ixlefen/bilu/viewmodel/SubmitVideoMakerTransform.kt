/*
 * Wraps a result flow so that invoking the object collects it through SubmitVideoMakerCollector.
 * The given collector then receives one Boolean for each finished result.
 */
package com.ixlefen.bilu.viewmodel

import com.ixlefen.bilu.Result
import com.ixlefen.bilu.model.BaseResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将Result<BaseResponse>这种类型的Flow，转化为Boolean类型
 */
class SubmitVideoMakerTransform(
    private val flow: Flow<Result<BaseResponse<*>>>,
) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>){
        flow.collect(SubmitVideoMakerCollector(collector))
    }
}
