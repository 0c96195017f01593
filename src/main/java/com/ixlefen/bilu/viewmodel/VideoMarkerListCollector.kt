/*
 * Stores the list from a successful VideoMarkerData payload with err_code 0 in videoMarkerList,
 * and emits Unit downstream after each upstream value.
 */
package com.ixlefen.bilu.viewmodel

import com.ixlefen.bilu.Result
import com.ixlefen.bilu.ServiceMarker
import com.ixlefen.bilu.entity.VideoMarkerData
import com.ixlefen.bilu.model.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class VideoMarkerListCollector(private val collector: FlowCollector<Unit>,
                                      private val model: ReviewViewModel
): FlowCollector<ServiceMarker> {

    override suspend fun emit(value: ServiceMarker) {
        when(value){
            //可以在这里相关reducer
            is Result.Success<*> ->
                if ((value.data as BaseResponse<*>).err_code == 0) {
                    // The payload must be a VideoMarkerData, and only its data field reaches the
                    // LiveData; assigning value needs the main thread.
                    model.videoMarkerList.value = ((value.data as BaseResponse<*>).payload as VideoMarkerData).data
                }
        }
        collector.emit(Unit)
    }
}
