/*
 * Draws one row per cash-out figure, with the label on the left and the value on the right, from
 * three label and value pairs built afresh on each composition.
 */
package com.ixlefen.bilu.composeui.cashout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.R
import com.ixlefen.bilu.entity.CashOutConversion

/**
 * The statistic card's rows for the chosen amount: the points it costs, the service fee and what
 * arrives in the account; empty until an amount is chosen.
 */
@Composable
internal fun ColumnScope.StatisticCardContent(conversion: CashOutConversion?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // With conversion null every value is null and shows as empty text, so the three labels
        // still appear with blank values.
        listOf(
            R.string.cashout_cost to conversion?.costCoins,
            R.string.cashout_fee to conversion?.service_fee,
            R.string.cashout_receive to conversion?.receiving_amount,
        ).forEach { (label, value) ->
            Row {
                Text(text = stringResource(label), style = MaterialTheme.typography.bodyMedium)
                // The weighted spacer takes the row's spare width and pushes each value to the
                // right edge.
                Spacer(modifier = Modifier.weight(1f))
                Text(text = value ?: "", style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
