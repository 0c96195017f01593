/*
 * Singleton callback accepting a nullable CargoModel; invoke ignores it, null or not.
 */
package com.ixlefen.bilu.composeui.main

import com.ixlefen.bilu.entity.CargoModel

object MarketplaceScreenCargoAction : (CargoModel?) -> Unit {
    override fun invoke(cargoModel: CargoModel?) {}

}
