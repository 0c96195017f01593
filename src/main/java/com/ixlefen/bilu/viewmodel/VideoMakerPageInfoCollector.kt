/*
 * Stores the payload of a successful response with err_code 0 in videoMakerPageInfo, then emits
 * Unit downstream for each upstream value.
 */
package com.ixlefen.bilu.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.ServiceMarker
import com.ixlefen.bilu.model.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class VideoMakerPageInfoCollector(private val collector: FlowCollector<Unit>,
                       private val model: ReviewViewModel
): FlowCollector<ServiceMarker> {
    override suspend fun emit(value: ServiceMarker) {
        // If a Success carries data that is not a BaseResponse, the cast throws, so collection
        // stops before Unit is emitted.
        when(value){
            //可以在这里相关reducer
            is Result.Success<*> ->
                if ((value.data as BaseResponse<*>).err_code == 0) {
                    (model.videoMakerPageInfo as MutableLiveData<Any?>).value = (value.data as BaseResponse<*>).payload
                }
        }
        collector.emit(Unit)
    }
}
