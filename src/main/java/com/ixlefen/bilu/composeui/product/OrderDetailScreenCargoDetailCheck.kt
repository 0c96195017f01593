/*
 * A fixed callback that accepts a cargo detail model and ignores it.
 */
package com.ixlefen.bilu.composeui.product

import com.ixlefen.bilu.entity.CargoDetailModel

internal object OrderDetailScreenCargoDetailCheck : (CargoDetailModel) -> Unit {
    override fun invoke(it: CargoDetailModel) {}
}
