/*
 * Renders one row of a paged coin-record list: a 16dp gap, then a PointsRecordItem for the record
 * at the given index. A click on a record goes to profilePointsScreenOnItemClick along with the
 * shared dialog list.
 */
package com.ixlefen.bilu.composeui.profile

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

internal class TransactionItemContent(
    private val baseModifier: Modifier,
    private val transactionsItems: LazyPagingItems<CoinRecord>?,
    private val dialogsToShow: SnapshotStateList<Message>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        Spacer(modifier = Modifier.height(16.dp))
        val rowModifier = baseModifier.padding(horizontal = 20.dp)
        // Null when there are no paging items or the position is not loaded yet. Reading through
        // get also tells Paging this index was accessed, which can trigger loading more pages.
        val coinRecord = transactionsItems?.get(index)
        // With no keys, one lambda instance is kept while this item stays in composition.
        val itemClickAction = remember {
            { record: CoinRecord ->
                profilePointsScreenOnItemClick(dialogsToShow = dialogsToShow, item = record)
            }
        }
        PointsRecordItem(
            modifier = rowModifier,
            record = coinRecord,
            onItemClick = itemClickAction
        )
    }
}
