/*
 * Singleton (MyCargoModel) -> Unit callback whose invoke ignores the model and returns.
 */
package com.ixlefen.bilu.composeui.mytask

import com.ixlefen.bilu.entity.MyCargoModel

internal object MyTaskListRouteCargoHandler : (MyCargoModel) -> Unit {
    override fun invoke(model: MyCargoModel) {
    }
}
