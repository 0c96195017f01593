/*
 * Submits the given text against the current sale, then asks the view model to reload the cargo
 * detail for id, always in that order.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.runtime.State
import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.ui.cargodetail.CargoDetailViewModel

internal class OrderDetailRouteSubmitMission(
    private val viewModel: CargoDetailViewModel,
    private val text: String,
    private val id: Int,
    private val cargoDetail: State<CargoDetailModel?>,
) {
    suspend operator fun invoke() {
        // Sale id is 0 when no detail or sale id is present.
        val saleId = cargoDetail.value?.ongoing_user_sale_id ?: 0
        viewModel.submitMission(saleId, text)
        viewModel.queryMyCargoDetail(id)
    }
}
