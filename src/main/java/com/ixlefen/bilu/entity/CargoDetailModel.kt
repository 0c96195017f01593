package com.ixlefen.bilu.entity

import androidx.compose.runtime.saveable.listSaver

/**
 * Restore reads by position, so saved order must stay sale_id, then tt_id.
 */
val TakeSaleTaskResultSaver = listSaver<TakeSaleTaskResult, Any?>(save = {
    listOf(
        it.sale_id,
        it.tt_id,
    )
}, restore = {
    TakeSaleTaskResult(it[0] as Int?, it[1] as Int?)
})
