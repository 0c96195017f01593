/*
 * Accepts an optional cargo and ignores it, acting as a callback that does nothing.
 */
package com.ixlefen.bilu.composeui.main

import com.ixlefen.bilu.entity.CargoModel

private object ProductScreenCargoModelLambda : Function1<CargoModel?, Unit> {
    override fun invoke(p1: CargoModel?) {

    }
}
