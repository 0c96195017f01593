/*
 * Registers the profile tab's destination at PROFILE_ROUTE and gives a NavController shortcut to
 * reach it. Inside the destination, a Hilt EarningViewModel supplies the coin info as LiveData and
 * the coin records as paged data, and ReloadPointsOnResume asks for both again on each resume
 * while signed in. One remembered list of Message values is shared: CashOutSuccessDialogs shows a
 * dialog for each entry, and the record items get the same list; onItemClick adds a record's
 * message to it through profilePointsScreenOnItemClick.
 */
package com.ixlefen.bilu.composeui.main

import android.content.Intent
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.paging.compose.collectAsLazyPagingItems
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.profile.CashOutSuccessDialogs
import com.ixlefen.bilu.composeui.profile.profilePointsScreenOnItemClick
import com.ixlefen.bilu.entity.AppConfig
import com.ixlefen.bilu.entity.CoinRecord
import com.ixlefen.bilu.entity.Message
import com.ixlefen.bilu.ui.cashout.CashOutActivity
import com.ixlefen.bilu.ui.earning.EarningViewModel
import com.ixlefen.bilu.ui.setting.SettingActivity

const val PROFILE_ROUTE = "main/profile"

/**
 * Passing no navOptions hands null to navigate, which uses the default options.
 */
fun NavController.navigateToProfile(navOptions: NavOptions? = null) {
    navigate(PROFILE_ROUTE, navOptions)
}

/**
 * The profile tab: the points card with the cash-out button, the points records, and the
 * settings; an empty record list offers the way back to earning (toEarn).
 */
fun NavGraphBuilder.profileScreen(toEarn: () -> Unit = {}, appConfig: AppConfig) {
    composable(PROFILE_ROUTE) {
        val context = LocalContext.current
        val viewModel: EarningViewModel = hiltViewModel()
        val coinInfo by viewModel.coinInfo.observeAsState()
        val records = viewModel.coinRecordFlow.collectAsLazyPagingItems()
        // The refresh is passed as a lambda so ReloadPointsOnResume can reload this screen's paged
        // records without knowing about paging.
        ReloadPointsOnResume(viewModel) { records.refresh() }
        // remember keeps the queued messages across recompositions but not across a configuration
        // change.
        val dialogsToShow = remember { mutableStateListOf<Message>() }
        CashOutSuccessDialogs(dialogsToShow)
        // coinInfo is null until the LiveData first holds a value, so the card gets the all-null
        // UserCoinInfoEmpty instead.
        val cashOutItem = ProfileCashOutItem(
            coinInfo ?: UserCoinInfoEmpty,
            { context.startActivity(Intent(context, CashOutActivity::class.java)) },
            appConfig
        )
        val recordItem = ProfileTransactionItem(Modifier, records, dialogsToShow)
        LazyColumn(Modifier.fillMaxSize()) {
            item {
                Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.bl135), Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
                    TextButton(onClick = { context.startActivity(Intent(context, SettingActivity::class.java)) }) {
                        Text(stringResource(R.string.settings))
                    }
                }
            }
            item { cashOutItem(this) }
            item(content = pointsRecordsHeading)
            // Each record row is looked up by its index in the paged list.
            items(records.itemCount) { recordItem(this, it) }
            // itemCount is also 0 before the first page arrives, so the button to earning shows
            // then too.
            if (records.itemCount == 0) {
                item {
                    TextButton(onClick = toEarn, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.bl134)) }
                }
            }
        }
    }
}

/** On each resume while signed in (a cash out made on its own page shows on coming back): the points and the records. */
@Composable
fun ReloadPointsOnResume(viewModel: EarningViewModel, refreshRecords: () -> Unit) {
    // remember keeps the same flow across recompositions; the state starts as false, so nothing
    // reloads until the flow emits true.
    val loginState by remember { viewModel.loginState }.collectAsState(false)
    // Keyed on loginState: when it turns true while the screen is resumed, the effect restarts and
    // the reload runs at once.
    LifecycleResumeEffect(loginState) {
        if (loginState) {
            viewModel.queryUserCoinInfo()
            refreshRecords()
        }
        // Nothing was started on resume, so nothing is undone on pause or dispose.
        onPauseOrDispose {}
    }
}

private val UserCoinInfoEmpty = com.ixlefen.bilu.entity.UserCoinInfo(
    null, null, null, null, null, null, null, null, null, null, null, null
)

internal fun onItemClick(dialogsToShow: SnapshotStateList<Message>, item: CoinRecord) =
    profilePointsScreenOnItemClick(dialogsToShow, item)
