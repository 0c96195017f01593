/*
 * Callback for a tapped coin record that accepts the record and does nothing.
 */
package com.ixlefen.bilu.composeui.main

import com.ixlefen.bilu.entity.CoinRecord

internal object PointsRecordItemClick : (CoinRecord) -> Unit {
    override fun invoke(record: CoinRecord) {
    }
}
