/*
 * Holds a lambda that accepts a CargoDetailModel and discards it unused.
 */
package com.ixlefen.bilu.composeui.product

import com.ixlefen.bilu.entity.CargoDetailModel

private val ProductDetailScreenNoOp5 = { _: CargoDetailModel -> }
