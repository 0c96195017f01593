/*
 * Renders one coin-transaction row of a paged lazy list. It looks up the record by index and
 * routes taps to onItemClick together with the shared dialog list.
 */
package com.ixlefen.bilu.composeui.main

import com.ixlefen.bilu.composeui.profile.PointsRecordItem
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.ixlefen.bilu.entity.CoinRecord
import com.ixlefen.bilu.entity.Message

internal class ProfileTransactionItem(
    private val modifier: Modifier,
    private val transactionsItems: LazyPagingItems<CoinRecord>?,
    private val dialogsToShow: SnapshotStateList<Message>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        Spacer(modifier = Modifier.height(16.dp))
        // The record is null when no paging items are given, or for a slot that has not loaded
        // yet. Calling get also reports the access, so paging can load more pages. The tap lambda
        // is remembered without keys, so the same instance is kept across recompositions.
        PointsRecordItem(
            modifier = modifier.padding(horizontal = 20.dp),
            record = transactionsItems?.get(index),
            onItemClick = remember { { m: CoinRecord -> onItemClick(dialogsToShow, m) } })
    }
}
