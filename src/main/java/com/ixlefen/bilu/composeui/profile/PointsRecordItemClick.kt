/*
 * Defines a private handler for a CoinRecord whose invoke has an empty body.
 */
package com.ixlefen.bilu.composeui.profile

import com.ixlefen.bilu.entity.CoinRecord

private object PointsRecordItemClick : (CoinRecord) -> Unit  {
    override fun invoke(record: CoinRecord) {}
}
