/*
 * Accepts a nullable CargoModel and ignores it; a no-op item callback.
 */
package com.ixlefen.bilu.composeui.main

import com.ixlefen.bilu.entity.CargoModel

internal object VideoPromotionItemEmptyCallback : (CargoModel?) -> Unit {
    override fun invoke(model: CargoModel?) {}
}
