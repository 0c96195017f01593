/*
 * Wraps a ServiceMarker flow so that collecting it routes every upstream value through
 * VideoMarkerListCollector, which fills videoMarkerList and emits Unit.
 */
package com.ixlefen.bilu.viewmodel

import com.ixlefen.bilu.ServiceMarker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoMarkerListFlow(private val source: Flow<ServiceMarker>,
                          private val model: ReviewViewModel): Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(
            VideoMarkerListCollector(
                collector,
                model
            )
        )
    }
}
