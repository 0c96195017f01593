/*
 * Row-click callback that opens the detail screen for the captured cargo, under the optional
 * account.
 */
package com.ixlefen.bilu.composeui.main

import com.ixlefen.bilu.entity.CargoModel
import com.ixlefen.bilu.entity.TikTokAccount

internal class CargoDetailClickLambda(
    private val toCargoDetail: (Int, Int?) -> Unit,
    private val cargo: CargoModel,
    private val account: TikTokAccount?,
): Function0<Unit> {
    override fun invoke() {
        // The cargo id falls back to 0 when null, and tt_id is null when there is no account.
        toCargoDetail(cargo.id ?: 0, account?.tt_id)
    }
}
