/*
 * Accepts a sale task result and ignores it, performing no action.
 */
package com.ixlefen.bilu.composeui.main

import com.ixlefen.bilu.entity.TakeSaleTaskResult

object ProductScreenTakeSaleNoOp : (TakeSaleTaskResult) -> Unit {
    override fun invoke(p1: TakeSaleTaskResult) {
    }
}
