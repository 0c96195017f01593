/*
 * Builds the marketplace tab of the main navigation. The nav graph registers a route that hosts a
 * stateful composable, which reads CargoPlazaViewModel's paged tasks, page info, cooldown and
 * login flow. That composable turns them into plain values and callbacks for a stateless
 * pull-to-refresh screen. Clicks come back up as callbacks, and taking a task or opening invites
 * is gated on login first. The row, empty state, footer and rule dialog composables are the list's
 * building blocks.
 */
package com.ixlefen.bilu.composeui.main

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.CustomDialog
import com.ixlefen.bilu.composeui.component.DynamicAsyncImage
import com.ixlefen.bilu.composeui.empty.EmptyScreen
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.colorStyle999999
import com.ixlefen.bilu.entity.CargoModel
import com.ixlefen.bilu.entity.TakeSaleTaskResult
import com.ixlefen.bilu.ui.cargoplaza.CargoPlazaViewModel
import com.ixlefen.bilu.activity.InviteActivity
import com.ixlefen.bilu.util.time
import kotlinx.coroutines.launch

/**
 * The same route string both registers the tab and navigates to it, so the two always match.
 */
const val MARKETPLACE_ROUTE = "main/marketplace"

fun NavController.navigateToMarketplace(navOptions: NavOptions? = null) {
    navigate(MARKETPLACE_ROUTE, navOptions)
}

/** The sales-task tab: the user's card, the cooldown, and the paged tasks to take. */
fun NavGraphBuilder.marketplaceScreen(
    switchAccountClick: () -> Unit = {},
    toCargoDetail: (Int) -> Unit = {},
    myTaskClick: () -> Unit = {},
    checkIn: () -> Unit = {},
    jumpToLogin: () -> Unit = {},
    showMarketTaskRule: Boolean = false,
    onMarketTaskRuleDismiss: () -> Unit = {},
    hasOtherTask: (TakeSaleTaskResult) -> Unit = {},
) {
    composable(MARKETPLACE_ROUTE) {
        // Arguments are passed by position, so their order must match MarketplaceRoute's parameter
        // list.
        MarketplaceRoute(
            switchAccountClick, toCargoDetail, myTaskClick, checkIn, jumpToLogin,
            showMarketTaskRule, onMarketTaskRuleDismiss, hasOtherTask
        )
    }
}

/**
 * This is the stateful half of the tab. The view model defaults to the Hilt instance for this
 * navigation entry.
 */
@Composable
fun MarketplaceRoute(
    switchAccountClick: () -> Unit,
    toCargoDetail: (Int) -> Unit,
    myTaskClick: () -> Unit,
    checkIn: () -> Unit,
    jumpToLogin: () -> Unit,
    showMarketTaskRule: Boolean,
    onMarketTaskRuleDismiss: () -> Unit,
    hasOtherTask: (TakeSaleTaskResult) -> Unit,
    viewModel: CargoPlazaViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // itemCount is 0 until the first page loads, and refresh() reloads the list from the start.
    val items = viewModel.cargoData.collectAsLazyPagingItems()
    val pageInfo by viewModel.salePageInfo.observeAsState()
    val coldInfo by viewModel.saleColdInfo.observeAsState()
    // remember keeps the same flow object across recompositions, so collection is not restarted.
    // Until the flow emits, loginState is false, so the screen first renders as signed out.
    val loginState by remember { viewModel.loginState }.collectAsState(false)
    // On each resume and sign-in: the profile and the page info (a TikTok account linked on
    // another page shows here), and the cooldown.
    LifecycleResumeEffect(loginState) {
        // The effect is keyed on loginState, so it also runs when the user signs in while the tab
        // is resumed. While signed out, nothing is queried.
        if (loginState) {
            viewModel.queryUserInfo()
            viewModel.querySalePageInfo()
            viewModel.queryTaskColdInfo()
        }
        // LifecycleResumeEffect requires this block; there is nothing to stop on pause.
        onPauseOrDispose {}
    }
    // Pull-to-refresh reloads the task list, page info and cooldown even when signed out. It does
    // not reload the user info, which only the resume effect queries.
    fun refresh() {
        items.refresh()
        viewModel.querySalePageInfo()
        viewModel.queryTaskColdInfo()
    }
    // The rule dialog is open while either the local help flag or the caller's showMarketTaskRule
    // is true. Dismissing clears the local flag and tells the caller, but the dialog stays open
    // while the caller's flag is still true.
    var showRule by remember { mutableStateOf(false) }
    TaskRuleDialog(
        onDismissRequest = { showRule = false; onMarketTaskRuleDismiss() },
        show = showRule || showMarketTaskRule
    )
    // coldTip is built only for a positive countdown. A tip of "Wait" becomes "Wait " plus the
    // countdown's time text, and a missing tip leaves just a leading space. A null or zero
    // countdown gives null, which hides the line. takeSaleTask sends a signed-out user to login;
    // otherwise it launches marketplaceRouteTakeSale in this composable's scope, so leaving the
    // screen cancels it.
    MarketplaceScreen(
        items = items,
        todayWin = pageInfo?.today_win,
        coldTip = coldInfo?.valid_countdown?.takeIf { it > 0 }?.let { (coldInfo?.valid_tip ?: "") + " " + it.time },
        loginState = loginState,
        refresh = ::refresh,
        toLogin = jumpToLogin,
        switchAccountClick = switchAccountClick,
        checkIn = checkIn,
        myTaskClick = myTaskClick,
        helpClick = { showRule = true },
        // The invite banners: signed in with a bound TikTok account, as on the product tab.
        toInvite = {
            when {
                // Sign-in is checked first, so a signed-out user goes to login whatever the page
                // info holds.
                !loginState -> jumpToLogin()
                // isNullOrEmpty covers both a missing page info and a missing username. So before
                // page info loads, a signed-in user is sent to bind TikTok.
                pageInfo?.user_data?.tt_username.isNullOrEmpty() -> context.toBindTiktok()
                else -> context.startActivity(Intent(context, InviteActivity::class.java))
            }
        },
        toCargoDetail = toCargoDetail,
        takeSaleTask = {
            if (!loginState) jumpToLogin()
            else scope.launch { marketplaceRouteTakeSale(viewModel, it, hasOtherTask, toCargoDetail, context) }
        },
    )
}

/**
 * Every parameter has a default, so the screen renders with no data: null items count as 0 and
 * show the empty state.
 */
@Composable
fun MarketplaceScreen(
    modifier: Modifier = Modifier,
    items: LazyPagingItems<CargoModel>? = null,
    todayWin: String? = null,
    coldTip: String? = null,
    loginState: Boolean = false,
    refresh: () -> Unit = {},
    toLogin: () -> Unit = {},
    switchAccountClick: () -> Unit = {},
    checkIn: () -> Unit = {},
    myTaskClick: () -> Unit = {},
    helpClick: () -> Unit = {},
    toInvite: () -> Unit = {},
    toCargoDetail: (Int) -> Unit = {},
    takeSaleTask: (CargoModel) -> Unit = {},
) {
    // refreshing drives the pull indicator. The refresh callback sets it to true at once; the only
    // other code given it is marketplaceScreenPullRefresh, which runs in this composable's scope.
    val refreshing = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val state = rememberPullRefreshState(refreshing.value, onRefresh = {
        refreshing.value = true
        refresh()
        scope.launch { marketplaceScreenPullRefresh(refreshing) }
    })
    val itemCount = items?.itemCount ?: 0
    // pullRefresh on the outer box lets a pull anywhere over the list start a refresh. The
    // indicator is the box's last child, so it draws above the list.
    Box(modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).pullRefresh(state)) {
        LazyColumn(Modifier.fillMaxSize()) {
            item {
                Row(
                    Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.primary).padding(20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(stringResource(R.string.bl134), color = Color.White, style = MaterialTheme.typography.titleLarge)
                        // When signed out, the header offers login instead of the amount; when
                        // signed in, a null amount shows "0".
                        if (loginState) {
                            Text(todayWin ?: "0", color = Color.White, style = MaterialTheme.typography.headlineSmall)
                        } else {
                            TextButton(onClick = toLogin) { Text(stringResource(R.string.log_in), color = Color.White) }
                        }
                    }
                    TextButton(onClick = switchAccountClick) { Text(stringResource(R.string.switch_account), color = Color.White) }
                    TextButton(onClick = checkIn) { Text(stringResource(R.string.check_in), color = Color.White) }
                    TextButton(onClick = helpClick) { Text("?", color = Color.White) }
                }
                FilledTonalButton(onClick = myTaskClick, modifier = Modifier.fillMaxWidth().padding(20.dp)) {
                    Text(stringResource(R.string.my_tasks))
                }
                // The cooldown line appears only while coldTip is non-null.
                if (coldTip != null) {
                    Text(coldTip, Modifier.padding(horizontal = 20.dp), style = MaterialTheme.typography.bodySmall)
                }
            }
            // Two tasks, then the invite banner, then the rest, as on the product tab.
            if (itemCount == 0) {
                // This also shows before the first page has loaded, since itemCount is still 0
                // then.
                item { CargoListEmpty(toInvite) }
            } else {
                // With 5 tasks, this gives two rows here with indices 0 and 1, then the banner,
                // then three rows below whose lambda index runs from 0 to 2. With 1 task, it gives
                // one row, the banner and nothing below, because maxOf keeps the count from going
                // negative.
                items(minOf(itemCount, 2)) { CargoItemsLambda(items, refresh, { id, _ -> toCargoDetail(id) }, null, takeSaleTask, it) }
                // InviteItemBlock returns a function of the item scope, which is called at once
                // with this scope.
                item { InviteItemBlock(toInvite)(this) }
                items(maxOf(itemCount - 2, 0)) {
                    MarketplaceItemContent(it, items, refresh, { id, _ -> toCargoDetail(id) }, null, takeSaleTask)
                }
            }
            // The footer ends every list, including the empty one.
            item { CargoListFooter() }
        }
        PullRefreshIndicator(refreshing.value, state, Modifier.align(Alignment.TopCenter))
    }
}

/**
 * One task row: cover, title, price and reward, and the take button while the task can be
 * taken (show_status 0).
 */
@Composable
fun VideoPromotionItem(
    modifier: Modifier = Modifier,
    model: CargoModel,
    takeSaleTask: (CargoModel?) -> Unit = {},
    refresh: () -> Unit = {},
) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        DynamicAsyncImage(
            imageUrl = model.cover_img,
            contentDescription = model.title,
            modifier = Modifier.size(80.dp)
        )
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(model.title.orEmpty(), color = black80, maxLines = 2, overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold))
            Text(model.price.orEmpty(), style = MaterialTheme.typography.bodySmall, color = colorStyle999999)
            // A null reward shows as "+0", and a null title or price shows as empty text.
            Text("+" + (model.reward ?: 0), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleMedium)
        }
        // The button is shown for every status and always passes the model. Only the label
        // changes: take for show_status 0, view otherwise. It is up to takeSaleTask to treat the
        // two cases differently.
        FilledTonalButton(onClick = { takeSaleTask(model) }) {
            Text(if (model.show_status == 0) stringResource(R.string.task_take) else stringResource(R.string.task_view))
        }
    }
}

/** An empty task list: the empty picture and the invite entry. */
@Composable
fun CargoListEmpty(toInvite: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        EmptyScreen(Modifier.size(80.dp))
        InviteItem(Modifier.fillMaxWidth(), isFirst = true, inviteClick = toInvite)
    }
}

/** The end of the task list. */
@Composable
fun CargoListFooter() {
    Text(
        stringResource(R.string.bl296),
        Modifier.fillMaxWidth().padding(vertical = 20.dp),
        textAlign = TextAlign.Center,
        color = colorStyle999999,
        style = MaterialTheme.typography.bodySmall
    )
}

/** The sales-task rules, shown from the help icon and after the video makers' first-run guides. */
@Composable
fun TaskRuleDialog(onDismissRequest: () -> Unit, show: Boolean, componentPosition: IntOffset = IntOffset.Zero) {
    // Visibility follows show. CustomDialog gets the same onDismissRequest as the OK button below,
    // and componentPosition is passed through unchanged.
    CustomDialog(show, onDismissRequest, componentPosition) {
        Column(Modifier.padding(32.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.task_rule_title), color = black80, style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.task_rule_text), color = black80, style = MaterialTheme.typography.bodyLarge)
            FilledTonalButton(onClick = onDismissRequest, modifier = Modifier.fillMaxWidth().height(52.dp)) {
                Text(stringResource(android.R.string.ok))
            }
        }
    }
}
