/*
 * Registers the "profile/points" destination. It uses the same EarningViewModel data, resume
 * reload and message queue as the profile tab, but shows only the points card and the record rows.
 * CashOutSuccessDialogs shows one dialog for each queued Message and removes it when dismissed.
 * profilePointsScreenOnItemClick fills the queue from a tapped record. CashInfoCard and
 * PointsRecordItem draw the balance and each record, with defaults for null fields.
 */
package com.ixlefen.bilu.composeui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixlefen.bilu.R
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.paging.compose.collectAsLazyPagingItems
import android.content.Intent
import androidx.compose.ui.platform.LocalContext
import com.ixlefen.bilu.composeui.main.CashOutSuccessDialog
import com.ixlefen.bilu.composeui.main.ReloadPointsOnResume
import com.ixlefen.bilu.entity.AppConfig
import com.ixlefen.bilu.ui.cashout.CashOutActivity
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.colorStyle999999
import com.ixlefen.bilu.entity.CoinRecord
import com.ixlefen.bilu.entity.Message
import com.ixlefen.bilu.entity.UserCoinInfo
import com.ixlefen.bilu.ui.earning.EarningViewModel
import com.ixlefen.bilu.util.points
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** profile/points: the user's points and the records of points earned and cashed out. */
fun NavGraphBuilder.profilePointsScreen(appConfig: AppConfig) {
    composable("profile/points") {
        val context = LocalContext.current
        val viewModel: EarningViewModel = hiltViewModel()
        val coinInfo by viewModel.coinInfo.observeAsState()
        val records = viewModel.coinRecordFlow.collectAsLazyPagingItems()
        // Each resume while signed in reloads the points and refreshes the paged records.
        ReloadPointsOnResume(viewModel) { records.refresh() }
        val dialogsToShow = remember { mutableStateListOf<Message>() }
        CashOutSuccessDialogs(dialogsToShow)
        // Unlike the profile tab, a null coinInfo is passed on as is.
        val cashInfoItem = CashInfoItemContent(
            coinInfo, { context.startActivity(Intent(context, CashOutActivity::class.java)) }, appConfig
        )
        val recordItem = TransactionItemContent(Modifier, records, dialogsToShow)
        LazyColumn(Modifier.fillMaxSize()) {
            item { cashInfoItem(this) }
            items(records.itemCount) { recordItem(this, it) }
        }
    }
}

/** The cash-out dialog of each queued message, each keeping its own state; closing one drops it. */
@Composable
fun CashOutSuccessDialogs(dialogsToShow: SnapshotStateList<Message>) {
    // Reading the snapshot list during composition means every add or remove recomposes this loop.
    dialogsToShow.forEach { message ->
        key(message) {
            // remove takes out the first entry equal to this message.
            CashOutSuccessDialog(message = message, onDismiss = { dialogsToShow.remove(message) })
        }
    }
}

/** A cash-out record that carries its message shows it again in the cash-out dialog. */
fun profilePointsScreenOnItemClick(dialogsToShow: SnapshotStateList<Message>, item: CoinRecord) {
    // Records with no extra_data or no message are ignored. Tapping the same record twice queues
    // its message twice.
    item.extra_data?.message?.let { dialogsToShow.add(it) }
}

/** The points card: the balance, what is being checked and what was cashed out. */
@Composable
fun CashInfoCard(modifier: Modifier = Modifier, coinInfo: UserCoinInfo?) {
    Column(
        modifier
            .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(16.dp))
            .padding(20.dp)
    ) {
        // A null coinInfo or a null coinsString shows "0".
        Text(coinInfo?.coinsString ?: "0", color = Color.White, style = MaterialTheme.typography.headlineMedium)
        // For example, amount "12.5" and currency_type "USD" give "≈ 12.5 USD"; a null currency
        // leaves a trailing space.
        Text("≈ " + (coinInfo?.amount ?: "0") + " " + (coinInfo?.currency_type ?: ""), color = Color.White)
        Spacer(Modifier.height(8.dp))
        Row {
            // A null coins_checking is formatted through the points extension as 0.
            Text(stringResource(R.string.bl031) + " " + (coinInfo?.coins_checking ?: 0).points, Modifier.weight(1f), color = Color.White)
            // The total cash-out amount fills the format argument of the bl046 string, with "0"
            // when it is null.
            Text(stringResource(R.string.bl046, coinInfo?.total_cashout_amount ?: "0"), Modifier.weight(1f), color = Color.White)
        }
    }
}

/** One points record: what it was for, when, and the points it added or took. */
@Composable
fun PointsRecordItem(modifier: Modifier = Modifier, record: CoinRecord?, onItemClick: (CoinRecord) -> Unit = {}) {
    // A null record draws nothing and takes no space in the list.
    if (record == null) return
    Row(
        modifier.fillMaxWidth().clickable { onItemClick(record) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text(record.desc.orEmpty(), color = black80, style = MaterialTheme.typography.bodyMedium)
            Text(
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date((record.time_ts ?: 0) * 1000L)),
                color = colorStyle999999,
                style = MaterialTheme.typography.bodySmall
            )
        }
        val amount = record.amount ?: 0
        // Only positive amounts get a "+" added; for example 50 shows as "+" followed by
        // 50.points. Zero and negative amounts are shown as the points extension formats them.
        Text((if (amount > 0) "+" else "") + amount.points, color = black80, style = MaterialTheme.typography.titleMedium)
    }
}
