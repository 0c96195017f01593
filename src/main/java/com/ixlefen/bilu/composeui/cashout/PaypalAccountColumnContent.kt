/*
 * Draws a titled, full-width input for the user's PayPal account inside a padded column. The
 * composable keeps no state of its own: the caller owns the account text, passes it in as
 * paypalAccount, and receives each edit through paypalAccountChange.
 */
package com.ixlefen.bilu.composeui.cashout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.MyOutlinedTextField

/**
 * The withdrawal account card's content. The ColumnScope receiver is not used; layout comes
 * entirely from the inner Column.
 */
@Composable
internal fun ColumnScope.PaypalAccountColumnContent(
    paypalAccount: String,
    paypalAccountChange: (String) -> Unit,
) {
    // run only invokes the block and returns its Unit result, so it adds nothing to the layout.
    run {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.bl045),
                style = MaterialTheme.typography.titleMedium,
            )
            // A fixed 12 dp gap separates the title from the field, the same as the column's
            // vertical padding.
            Spacer(modifier = Modifier.height(12.dp))
            // value and onValueChange are passed straight through, so the text shown follows
            // whatever paypalAccount the caller supplies on each recomposition.
            MyOutlinedTextField(
                value = paypalAccount,
                onValueChange = paypalAccountChange,
                modifier = Modifier.fillMaxWidth(),
                label = {
                    Text(text = stringResource(R.string.paypal_account))
                },
                placeholder = {
                    Text(text = stringResource(R.string.please_input_you_paypal_account))
                },
                contentPadding = PaddingValues(16.dp),
            )
        }
    }
}
