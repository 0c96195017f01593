/*
 * A dialog lists the given accounts in order, one tappable row each: avatar, username with "@" in
 * front, and a check mark on the selected one. Tapping a row, the add button and dismissal all go
 * to the caller's callbacks. The dialog keeps no state and does not close itself, so the caller
 * decides whether a selection also dismisses it.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.CircleAvatar
import com.ixlefen.bilu.composeui.component.ShadowAlertDialog
import com.ixlefen.bilu.entity.TikTokAccount

/**
 * The user's bound TikTok accounts, the selected one marked; the one tapped becomes the account
 * sales tasks are taken with. Another account is added from the add-account page.
 */
@Composable
fun SwitchAccountDialog(
    accounts: List<TikTokAccount>,
    onSelect: (TikTokAccount) -> Unit,
    onAddAccount: () -> Unit,
    onDismiss: () -> Unit,
) {
    ShadowAlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.switch_account)) },
        text = {
            Column {
                // An empty list leaves the column empty, and only the add-account button remains.
                accounts.forEach { account ->
                    Row(
                        Modifier.fillMaxWidth().clickable { onSelect(account) }.padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CircleAvatar(account.avatar, Modifier.size(32.dp))
                        Spacer(Modifier.width(12.dp))
                        // A null username shows as "@" alone.
                        Text("@" + account.tt_username.orEmpty(), Modifier.weight(1f))
                        // isSelected is nullable, and null counts as not selected; every account
                        // whose flag is true gets a mark.
                        if (account.isSelected == true) Text("✓", color = MaterialTheme.colorScheme.primary)
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onAddAccount, modifier = Modifier.padding(16.dp)) {
                Text(stringResource(R.string.add_account_entry))
            }
        },
    )
}
