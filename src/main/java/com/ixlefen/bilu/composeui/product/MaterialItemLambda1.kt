/*
 * A callback that takes a MaterialListItem, ignores it and does nothing.
 */
package com.ixlefen.bilu.composeui.product

import com.ixlefen.bilu.entity.MaterialListItem

internal object MaterialItemLambda1 : Function1<MaterialListItem, Unit> {
    override fun invoke(it: MaterialListItem) {


    }
}
