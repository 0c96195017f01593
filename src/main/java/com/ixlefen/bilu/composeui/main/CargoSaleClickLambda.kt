/*
 * Action handler for a cargo item that takes the sale task when show_status is 0 and otherwise
 * shows the detail.
 */
package com.ixlefen.bilu.composeui.main

import com.ixlefen.bilu.entity.CargoModel
import com.ixlefen.bilu.entity.TikTokAccount

internal class CargoSaleClickLambda(
    private val takeSaleTask: (CargoModel) -> Unit,
    private val toCargoDetail: (Int, Int?) -> Unit,
    private val cargo: CargoModel,
    private val account: TikTokAccount?,
):(CargoModel?) -> Unit {
    override fun invoke(it: CargoModel?) {
        // The argument only picks the branch; the detail path is fed by the captured cargo and
        // account.
        if (it != null && it.show_status == 0) {
            //领取任务
            takeSaleTask(it)
        } else {
            //查看详情
            toCargoDetail(cargo.id ?: 0, account?.tt_id)
        }
    }
}
