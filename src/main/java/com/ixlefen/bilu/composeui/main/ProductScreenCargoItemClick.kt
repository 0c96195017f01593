/*
 * Handles a cargo item's receive click: a non-null cargo whose show_status is 0 starts the
 * take-sale task, and anything else opens detail.
 */
package com.ixlefen.bilu.composeui.main

import com.ixlefen.bilu.entity.CargoModel

private class ProductScreenCargoItemClick(
    private val takeSaleTask: (data: CargoModel) -> Unit,
    private val toCargoDetail: (cargoId: Int) -> Unit,
    private val cargo: CargoModel,
) : Function1<CargoModel?, Unit> {
    override fun invoke(p1: CargoModel?) {
        if (p1 != null && p1.show_status == 0) {
            takeSaleTask(p1)
        } else {
            // Detail uses the captured cargo's id, not the clicked argument, so a null argument
            // still navigates.
            toCargoDetail(cargo.id ?: 0)
        }
    }
}
