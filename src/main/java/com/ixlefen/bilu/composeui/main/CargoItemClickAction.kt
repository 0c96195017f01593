package com.ixlefen.bilu.composeui.main

import com.ixlefen.bilu.entity.CargoModel

/**
 * Decides what a click on a cargo row does.
 */
class CargoItemClickAction(
    private val takeSaleTask: (CargoModel) -> Unit,
    private val toCargoDetail: (Int) -> Unit,
    private val item: CargoModel,
) : Function1<CargoModel?, Unit> {
    override fun invoke(it: CargoModel?) {
        // show_status 0 takes the sale task for the clicked model; anything else opens the detail page
        if (it != null && it.show_status == 0) {
            takeSaleTask(it)
        } else {
            // Uses the captured item's id, not the argument's. A null argument also ends up here.
            toCargoDetail(item.id ?: 0)
        }
    }
}
