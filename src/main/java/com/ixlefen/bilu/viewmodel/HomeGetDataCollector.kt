/*
 * Turns each upstream ServiceMarker into a Unit tick, first copying the product list from a
 * successful paginated response with err_code 0 into homeProductList.
 */
package com.ixlefen.bilu.viewmodel

import com.ixlefen.bilu.Result
import com.ixlefen.bilu.ServiceMarker
import com.ixlefen.bilu.entity.ProductModel
import com.ixlefen.bilu.model.BasePagination
import com.ixlefen.bilu.model.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class HomeGetDataCollector(private val collector: FlowCollector<Unit>,
                                  private val model: ReviewViewModel
): FlowCollector<ServiceMarker> {
    override suspend fun emit(value: ServiceMarker) {
        when(value){
            //可以在这里相关reducer
            is Result.Success<*> ->
                if ((value.data as BaseResponse<*>).err_code == 0) {
                    // Erasure leaves the List cast unchecked, so a wrong element type fails only
                    // later, when an element is read as ProductModel.
                    @Suppress("UNCHECKED_CAST")
                    model.homeProductList.value = ((value.data as BaseResponse<*>).payload as BasePagination<*>).data as List<ProductModel>?
                }
        }
        collector.emit(Unit)
    }
}
