/*
 * A click handler that opens cargo detail for the captured cargo, passing its id, or 0 when the id
 * is null.
 */
package com.ixlefen.bilu.composeui.main

import com.ixlefen.bilu.entity.CargoModel

private class ProductScreenCargoDetailClick(
    private val toCargoDetail: (cargoId: Int) -> Unit,
    private val cargo: CargoModel,
) : Function0<Unit> {
    override fun invoke() {
        toCargoDetail(cargo.id ?: 0)
    }
}
