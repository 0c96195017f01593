/*
 * Renders a cash-out amount picker from a nullable list of conversions: a header showing the
 * service fee of the current selection, and three equal-width items tied to list positions 0, 1
 * and 2. Each item's click handler is an AmountCardSelect object that reads its index from the
 * list when clicked and passes that conversion to selectCashOutConversion. The caller owns the
 * selection and passes it back as currentCashOutConversion. An item shows as selected only when a
 * current conversion exists and equals the entry at its index.
 */
package com.ixlefen.bilu.composeui.cashout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.R

import com.ixlefen.bilu.entity.CashOutConversion

// Content of the amount card: a header row and three selectable amount items.
@Composable
internal fun ColumnScope.AmountCardContent(
    list: List<CashOutConversion>?,
    currentCashOutConversion: CashOutConversion?,
    selectCashOutConversion: (CashOutConversion) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.bl038),
                style = MaterialTheme.typography.titleMedium,
            )
            // The weighted spacer fills the leftover row width, which pushes the fee text to the
            // right edge.
            Spacer(modifier = Modifier.weight(1f))
            // The fee is formatted into the bl039 string resource. With no current conversion or a
            // null service_fee, the text is an empty string.
            Text(
                text = currentCashOutConversion?.service_fee?.let { stringResource(R.string.bl039, it) } ?: "",
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            // Each item has weight 1f, so the three share the width left after the two 12.dp gaps.
            // The non-null check in isSelected matters: with a null or short list, getOrNull
            // returns null, and null == null would otherwise mark an empty slot as selected.
            AmountItem(
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = AmountCardSelectFirst(list = list, selectCashOutConversion = selectCashOutConversion)),
                cashOutConversion = list?.getOrNull(0),
                isSelected = currentCashOutConversion != null && currentCashOutConversion == list?.getOrNull(0),
            )
            Spacer(modifier = Modifier.width(12.dp))
            // This slot reads index 1. With fewer than two entries it gets a null conversion, and
            // clicking it does nothing.
            AmountItem(
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = AmountCardSelectSecond(list = list, selectCashOutConversion = selectCashOutConversion)),
                cashOutConversion = list?.getOrNull(1),
                isSelected = currentCashOutConversion != null && currentCashOutConversion == list?.getOrNull(1),
            )
            Spacer(modifier = Modifier.width(12.dp))
            // This slot reads index 2. Entries after the third are never shown or selectable.
            AmountItem(
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = AmountCardSelectThird(list = list, selectCashOutConversion = selectCashOutConversion)),
                cashOutConversion = list?.getOrNull(2),
                isSelected = currentCashOutConversion != null && currentCashOutConversion == list?.getOrNull(2),
            )
        }
    }
}
