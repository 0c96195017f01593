/*
 * Click handler that passes the cargo item's id, or 0 when null, to toCargoDetail.
 */
package com.ixlefen.bilu.composeui.main

import com.ixlefen.bilu.entity.CargoModel

class ToCargoDetailAction(
    private val toCargoDetail: (Int) -> Unit,
    private val item: CargoModel,
) : Function0<Unit> {
    override fun invoke() {
        toCargoDetail(item.id ?: 0)
    }
}
