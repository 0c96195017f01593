/*
 * Stores the payload of a successful response with err_code 0 in videoMarkerDetail and emits Unit
 * downstream after each upstream value.
 */
package com.ixlefen.bilu.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.ServiceMarker
import com.ixlefen.bilu.model.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class VideoMakerDetailCollector (private val collector: FlowCollector<Unit>,
                                model: ReviewViewModel
): FlowCollector<ServiceMarker> {
    /**
     * Unlike the other collectors, this one keeps the view model in a public property rather than
     * a private one.
     */
    val model = model

    override suspend fun emit(value: ServiceMarker) {
        when(value){
            //可以在这里相关reducer
            is Result.Success<*> ->
                if ((value.data as BaseResponse<*>).err_code == 0) {
                    (model.videoMarkerDetail as MutableLiveData<Any?>).value = (value.data as BaseResponse<*>).payload
                }
        }
        collector.emit(Unit)
    }
}
