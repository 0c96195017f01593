/*
 * A singleton callback receiving a cargo detail model, with no effect.
 */
package com.ixlefen.bilu.composeui.product

import com.ixlefen.bilu.entity.CargoDetailModel

internal object OrderTopCardCallback : (CargoDetailModel) -> Unit {
    override fun invoke(it: CargoDetailModel) {}
}
