/*
 * A fixed callback that takes a cargo detail model and ignores it.
 */
package com.ixlefen.bilu.composeui.product

import com.ixlefen.bilu.entity.CargoDetailModel

internal object OrderDetailRouteCargoDetailCheck : (CargoDetailModel) -> Unit {
    override fun invoke(cargoDetailModel: CargoDetailModel) {
    }
}
