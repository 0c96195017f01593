/*
 * Builds the product tab of the main screen with Jetpack Compose and registers it as a navigation
 * destination. ProductRoute reads two paged lists, the tab list, login state and a username from
 * ReviewViewModel. It hands ProductScreen plain data plus callbacks that start activities or
 * refresh a pager, while ProductScreen keeps only UI state: dialog visibility, the help icon's
 * position and the refresh spinner. The selected tab decides what fills the LazyColumn: hot shows
 * ProductItem rows, and recommend shows cargo blocks with an invite row placed among them. Tab
 * clicks and pull-to-refresh go back up through the callbacks, so the view model and pagers stay
 * the source of truth.
 */
package com.ixlefen.bilu.composeui.main

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.ixlefen.bilu.R
import com.ixlefen.bilu.activity.DetailActivity
import com.ixlefen.bilu.activity.InviteActivity
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black40
import com.ixlefen.bilu.composeui.theme.black6
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.colorEA2D2F
import com.ixlefen.bilu.composeui.theme.colorEF3837
import com.ixlefen.bilu.composeui.theme.colorF95971
import com.ixlefen.bilu.composeui.theme.colorFF3D50
import com.ixlefen.bilu.composeui.theme.colorFF3E50
import com.ixlefen.bilu.composeui.theme.colorFFE7E9
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.entity.CargoModel
import com.ixlefen.bilu.entity.ProductModel
import com.ixlefen.bilu.entity.TakeSaleTaskResult
import com.ixlefen.bilu.manager.AnalyticsManager
import com.ixlefen.bilu.ui.cargodetail.CargoDetailActivity
import com.ixlefen.bilu.ui.cargoplaza.CargoPlazaViewModel
import com.ixlefen.bilu.ui.login.LoginActivity
import com.ixlefen.bilu.ui.mymission.MyMissionActivity
import com.ixlefen.bilu.ui.setting.SettingActivity
import com.ixlefen.bilu.viewmodel.ProductTab
import com.ixlefen.bilu.viewmodel.ReviewViewModel
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Route string shared by navigateToProduct and productScreen; both must use it for navigation to
 * reach ProductRoute.
 */
const val PRODUCT_ROUTE = "main/product"

/**
 * Apart from local UI state, every list, the selected tab and every action arrive as parameters,
 * and all defaults are empty so the preview can call it with no arguments. With a null tab,
 * itemCount is 0 and neither list branch renders, so only the header and the tab row appear.
 */
@Composable
fun ProductScreen(
    modifier: Modifier = Modifier,
    lazyPagingItems: LazyPagingItems<ProductModel>? = null,
    cargoLazyPagingItems: LazyPagingItems<CargoModel>? = null,
    pullRefresh: () -> Unit = {},
    tab: ProductTab? = null,
    tabClick: (Int) -> Unit = {},
    toInvite: () -> Unit = {},
    toLogin: () -> Unit = {},
    toBindTiktok: () -> Unit = {},
    toCargoDetail: (Int) -> Unit = {},
    refresh: () -> Unit = {},
    takeSaleTask: (CargoModel) -> Unit = {},
    taskClick: () -> Unit = {},
) {
    // Set by the help icon and cleared by the dialog's dismiss callback; the dialog is always
    // composed and uses show to decide whether it is visible.
    var showTaskRule by remember { mutableStateOf(false) }
    // Window coordinates, in pixels, of the help icon, rewritten on each layout pass so
    // TaskRuleDialog gets the icon's current placement.
    var componentPosition by remember { mutableStateOf(IntOffset.Zero) }
    TaskRuleDialog(onDismissRequest = {
        showTaskRule = false
    }, show = showTaskRule, componentPosition = componentPosition)

    // Status bar height in pixels; it is converted to dp below so the gradient can reach under the
    // status bar.
    val top = WindowInsets.statusBars.getTop(LocalDensity.current)

    val topPadding = with(LocalDensity.current){
        top.toDp()
    }

    // Drives the pull-refresh spinner only and is not tied to the paging load state.
    var refreshing by remember {
        mutableStateOf(false)
    }

    // Number of rows for the current tab: hot uses the product pager's count, or 0 when that pager
    // is absent; recommend needs a non-null cargo pager; any other tab, or a null one, yields 0.
    val itemCount = when {
        tab?.isHot() == true -> lazyPagingItems?.itemCount ?: 0
        tab?.isRecommend() == true && cargoLazyPagingItems != null -> cargoLazyPagingItems.itemCount
        else -> 0
    }
    val coroutineScope = rememberCoroutineScope()
    // On pull, the spinner turns on and the parent refreshes the matching pager. After a fixed 300
    // ms the spinner turns off, whether or not loading has finished.
    val pullRefreshState = rememberPullRefreshState(refreshing, {
        refreshing = true
        pullRefresh()
        coroutineScope.launch {
            delay(300)
            refreshing = false
        }
    })

    // The gradient Spacer is drawn first and the Column after it, so the Column's content sits on
    // top of the gradient.
    Box(modifier = modifier) {
        // Height is the 44 dp title bar plus the status bar, e.g. 44 dp + 24 dp = 68 dp. The
        // gradient thus fills the area behind both, while safeDrawingPadding pushes the Column
        // below the insets.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp + (topPadding))
                .background(Brush.linearGradient(listOf(colorEA2D2F, colorF95971)))
        )

        Column(modifier = Modifier.safeDrawingPadding()) {
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)) {
                Text(
                    text = stringResource(R.string.bl319),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                )

                // The help icon and the task button appear only on the recommend tab.
                if (tab?.isRecommend() == true) {
                    // Clicking the icon opens the rule dialog, and each layout pass records where
                    // the icon sits in the window.
                    Image(
                        painter = painterResource(id = R.drawable.icon_help_black),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 20.dp)
                            .clickable {
                                showTaskRule = true
                            }
                            .onGloballyPositioned { coordinates ->
                                val windowPos = coordinates.localToWindow(Offset.Zero)
                                // The float window position is rounded to whole pixels, e.g.
                                // (20.6, 96.4) becomes (21, 96).
                                componentPosition = IntOffset(
                                    windowPos.x.roundToInt(), windowPos.y.roundToInt()
                                )
                            },
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                    // Modifier order matters here: the 16 dp end padding lies outside the pill,
                    // background and clickable cover the pill, and the inner padding sizes it. As
                    // a result the touch area and ripple match the visible pill.
                    Text(
                        text = stringResource(R.string.bl072),
                        style = MaterialTheme.typography.labelMedium.copy(
                            color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Medium
                        ),
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 16.dp)
                            .background(Color.White.copy(alpha = 0.12f), RoundedCornerShape(12.dp))
                            .clickable {
                                taskClick()
                            }
                            .padding(horizontal = 10.dp, vertical = 3.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            // Weighted spacers on both sides center the two labels. The hot label sends index 0
            // and the recommend label sends 1, matching the branches in ProductRoute's tabClick.
            Row(
                modifier = Modifier.padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(id = R.string.bl320),
                    modifier = Modifier.clickable {
                        tabClick(0)
                    },
                    style = if (tab?.isHot() == true) {
                        MaterialTheme.typography.titleMedium.copy(
                            fontWeight = FontWeight.Bold, fontSize = 16.sp,
                            fontFamily = gilroyFont, color = colorEF3837
                        )
                    } else {
                        MaterialTheme.typography.titleSmall.copy(color = black40)
                    }
                )
                Spacer(modifier = Modifier.width(10.dp))
                VerticalDivider(
                    modifier = Modifier.height(14.dp),
                    thickness = 1.dp,
                    color = black6
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = stringResource(R.string.bl321),
                    modifier = Modifier.clickable { tabClick(1) },
                    style = if (tab?.isRecommend() == true) {
                        MaterialTheme.typography.titleMedium.copy(
                            fontWeight = FontWeight.Bold, fontSize = 16.sp,
                            fontFamily = gilroyFont, color = colorEF3837
                        )
                    } else {
                        MaterialTheme.typography.titleSmall.copy(color = black40)
                    }
                )
                Spacer(modifier = Modifier.weight(1f))
            }

            Spacer(modifier = Modifier.height(16.dp))
            // pullRefresh on this wrapper Box picks up drag gestures from the LazyColumn inside
            // it. The indicator is drawn last so it overlays the top of the list.
            Box(
                modifier = Modifier
                    .pullRefresh(pullRefreshState)
            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                        .padding(horizontal = 24.dp)
                ) {
                    // Hot tab: one ProductItem per counted item, or a single empty-state block
                    // when the count is 0.
                    if (tab?.isHot() == true) {
                        if (itemCount > 0) {
                            // Reading through get(index) tells the pager which item is on screen
                            // so it can load further pages. It may return null for an item not
                            // loaded yet, which ProductItem accepts.
                            items(count = itemCount) { index ->
                                val model = lazyPagingItems?.get(index)
                                ProductItem(model = model)
                            }
                        }
                        else {
                            // One item holding the empty-state image and message, with 44 dp of
                            // space above and 40 dp below.
                            item {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(bottom = 40.dp)
                                ) {
                                    Spacer(modifier = Modifier.height(44.dp))
                                    com.ixlefen.bilu.composeui.empty.EmptyScreen(
                                        modifier = Modifier
                                            .size(80.dp, 80.dp)
                                            .align(Alignment.CenterHorizontally),
                                    )
                                    Spacer(modifier = Modifier.height(16.dp))
                                    Text(
                                        text = stringResource(R.string.bl329),
                                        style = MaterialTheme.typography.bodyMedium,
                                        modifier = Modifier.align(Alignment.CenterHorizontally)
                                    )
                                }
                            }
                        }
                    }
                    else if (tab?.isRecommend() == true) {
                        // Recommend layout: with 0 items only the empty view; with 1 or 2 items
                        // all cargo rows then the invite row; with 3 or more, cargo rows 0 and 1,
                        // the invite row, then the rest. For example, 5 items give 2 cargo rows,
                        // the invite row, 3 more cargo rows and the footer, 7 entries in all.
                        if (itemCount == 0) {
                            item{
                                CargoListEmpty(toInvite)
                            }
                        }
                        else if (itemCount < 3) {
                            // Each block builder is created and then invoked with the
                            // LazyItemScope and the row index.
                            items(count = itemCount) { index ->
                                CargoItemsBlock(cargoLazyPagingItems, refresh, toCargoDetail, takeSaleTask)(this, index)
                            }
                            item{
                                InviteItemBlock(toInvite)(this)
                            }
                        }
                        else {
                            items(count = 2) { index ->
                                CargoItemsBlock(cargoLazyPagingItems, refresh, toCargoDetail, takeSaleTask)(this, index)
                            }
                            item{
                                InviteItemBlock(toInvite)(this)
                            }
                            // Indexes in this block restart at 0, while cargo rows 0 and 1 were
                            // already laid out above. The count covers the remaining itemCount - 2
                            // rows, e.g. 3 when itemCount is 5.
                            items(count = itemCount - 2) { index ->
                                CargoItemsOffsetBlock(cargoLazyPagingItems, refresh, toCargoDetail, takeSaleTask)(this, index)
                            }
                        }

                        // The footer is added on the recommend tab in every case, including the
                        // empty one.
                        item{
                            CargoListFooter()
                        }
                    }
                }
                PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
            }

        }
    }
}

/**
 * Renders one product row and accepts a null model: fixed fallback text then fills the title and
 * price, and the earnings, GMV and commission values become empty strings. Tapping starts
 * DetailActivity with type "type_product" and the model's id, which is null when the model is.
 */
@Composable
fun ProductItem(modifier: Modifier = Modifier, model: ProductModel? = null) {
    val context = LocalContext.current
    Row(
        modifier = modifier
            .clickable {
                val intent = Intent(context, DetailActivity::class.java)
                intent.putExtra("type", "type_product")
                intent.putExtra("id", model?.id)
                context.startActivity(intent)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shows the placeholder drawable while loading and on failure, as an 88 dp square clipped
        // to 12 dp corners.
        AsyncImage(
            model = model?.img,
            contentDescription = "",
            modifier = Modifier
                .size(88.dp)
                .clip(RoundedCornerShape(12.dp)),
            placeholder = painterResource(id = R.drawable.image_common_placeholder),
            error = painterResource(id = R.drawable.image_common_placeholder)
        )

        Spacer(modifier = Modifier.width(20.dp))
        // The column is as tall as the image, and the two weighted spacers below split the
        // leftover space evenly around the GMV badge.
        Column(modifier = Modifier.height(88.dp)) {
            Text(
                text = model?.title ?: "123",
                color = black80,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Medium)
            )

            Spacer(modifier = Modifier.height(5.dp))

            Row(
                modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
            ) {
                // The unit keeps the outer bodyMedium style while the amount is drawn at 20 sp,
                // e.g. unit "$" and price "9.99" give a small "$" followed by a larger "9.99".
                Text(text = buildAnnotatedString {
                    append(model?.price_unit ?: "1")
                    withStyle(
                        style = SpanStyle(
                            color = colorFF3E50, fontSize = 20.sp
                        )
                    ) {
                        append(model?.price ?: "23")
                    }
                }, style = MaterialTheme.typography.bodyMedium.copy(
                    color = colorFF3D50,
                    fontWeight = FontWeight.Bold,
                    fontFamily = gilroyFont
                )
                )
                Spacer(modifier = Modifier.width(4.dp))
                // Earnings fill the format argument of the string resource; a null value passes an
                // empty string.
                Text(
                    text = stringResource(id = R.string.bl313, model?.earnings ?: ""),
                    modifier = Modifier
                        .background(colorFF3E50, RoundedCornerShape(4.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = Color.White, fontWeight = FontWeight.Medium
                    ),
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier
                    .border(0.5.dp, colorFF3D50.copy(alpha = 0.5f), RoundedCornerShape(4.dp))
                    .padding(start = 2.dp, end = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_label_hot),
                    contentDescription = ""
                )
                // The GMV value follows a fixed label; an absent value leaves only the label.
                Text(
                    text = "GMV: ${model?.gmv ?: ""}",
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Medium
                    )
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // The row is clipped to 4 dp corners so the badge background is cut to the same shape
            // as its border.
            Row(modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))) {
                Text(
                    text = stringResource(id = R.string.bl312, model?.commission ?: ""),
                    modifier = Modifier
                        .background(colorFFE7E9)
                        .border(0.5.dp, colorFF3D50.copy(alpha = 0.5f), RoundedCornerShape(4.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = colorFF3D50, fontWeight = FontWeight.Medium
                    ),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Navigates to PRODUCT_ROUTE, with optional NavOptions such as back-stack popping.
 */
fun NavController.navigateToProduct(navOptions: NavOptions? = null) {
    this.navigate(PRODUCT_ROUTE, navOptions)
}

/**
 * Registers PRODUCT_ROUTE in the graph. The modifier and the hasOtherTask callback are captured
 * here and passed to ProductRoute each time the destination composes.
 */
fun NavGraphBuilder.productScreen(
    modifier: Modifier = Modifier,
    hasOtherTask: (TakeSaleTaskResult) -> Unit = {}
) {
    composable(PRODUCT_ROUTE) {
        ProductRoute(modifier = modifier, hasOtherTask)
    }
}

/**
 * Connects the view models to ProductScreen. Both view models come from hiltViewModel, so inside a
 * navigation destination they are scoped to that back-stack entry. Both paged lists come from
 * ReviewViewModel, and CargoPlazaViewModel is used only by the take-sale action.
 */
@Composable
fun ProductRoute(
    modifier: Modifier = Modifier,
    hasOtherTask: (TakeSaleTaskResult) -> Unit = {},
    viewModel: ReviewViewModel = hiltViewModel(),
    cargoViewModel: CargoPlazaViewModel = hiltViewModel(),
) {
    // Both pagers are collected up front so the callbacks below can call refresh() on them
    // directly.
    val lazyPagingItems = viewModel.productList.collectAsLazyPagingItems()
    val cargoLazyPagingItems = viewModel.cargoList.collectAsLazyPagingItems()

    // The tab list, login flag and username are LiveData read as state. Each stays null until its
    // first value arrives, and a null login state takes the logged-out branches.
    val tab by viewModel.productTabLiveData.observeAsState()
    val loginState by viewModel.loginState.observeAsState()
    val context = LocalContext.current
    val ttUsername by viewModel.ttUsername.observeAsState()

    val coroutineScope = rememberCoroutineScope()

    // pullRefresh finds the selected tab and refreshes only its pager. first throws when the list
    // has no selected entry, so the view model must keep one tab selected. tabClick asks the view
    // model to change tab, then refreshes the pager for index 0 or 1.
    ProductScreen(modifier = modifier, lazyPagingItems = lazyPagingItems, cargoLazyPagingItems = cargoLazyPagingItems, pullRefresh = {
            if (tab?.first { it1 -> it1.isSelected }?.isHot() == true) {
                lazyPagingItems.refresh()
            } else if (tab?.first { it1 -> it1.isSelected }?.isRecommend() == true) {
                cargoLazyPagingItems.refresh()
            }
        },
        tab = tab?.first { it.isSelected },
        tabClick = {
            viewModel.changeTab(it)
            if (it == 0)
                lazyPagingItems.refresh()
            else if (it == 1)
                cargoLazyPagingItems.refresh()
        },
        toInvite = {
            if (loginState == true) {
                // Invite has three outcomes: logged out opens LoginActivity, logged in without a
                // username opens account setup, and logged in with a username logs an analytics
                // event and opens InviteActivity.
                if (!ttUsername.isNullOrEmpty()) {
                    // The event is logged only on this branch, just before the invite screen
                    // starts.
                    AnalyticsManager.logEvent("\u8f6c\u53d1_\u8fdb\u5165\u9080\u8bf7\u9875\u9762")
                    val intent = Intent(context, InviteActivity::class.java)
                    context.startActivity(intent)
                } else {
                    // Opens the settings screen with a route extra naming the account-adding page;
                    // toBindTiktok and taskClick use the same extra.
                    val intent = Intent(context, SettingActivity::class.java).apply {
                        putExtra("route", "profile/addAccount")
                    }
                    context.startActivity(intent)
                }
            } else {
                // Also reached while loginState is still null, since only true counts as logged
                // in.
                val intent = Intent(context, LoginActivity::class.java)
                context.startActivity(intent)
            }
        },
        toLogin = {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        },
        toBindTiktok = {
            val intent = Intent(context, SettingActivity::class.java).apply {
                putExtra("route", "profile/addAccount")
            }
            context.startActivity(intent)
        },
        toCargoDetail = {
            val intent = Intent(context, CargoDetailActivity::class.java).apply {
                // The cargo id goes under the "cargo_id" key, the same key
                // productRouteToCargoDetail uses.
                putExtra("cargo_id", it)
            }
            context.startActivity(intent)
        },
        refresh = {
            cargoLazyPagingItems.refresh()
        },
        takeSaleTask = {
            coroutineScope.launch {
                // Runs in the composition's coroutine scope, so it is cancelled when ProductRoute
                // leaves composition. The builder gets the cargo view model, the chosen cargo, the
                // hasOtherTask callback and the context, and is then invoked with this coroutine
                // scope.
                ProductRouteTakeSaleAction(cargoViewModel, it, hasOtherTask, context)(this)
            }
        },
        taskClick = {
            if (loginState == true) {
                // The task button uses the same login and username checks as toInvite, but opens
                // MyMissionActivity and logs no event.
                if (!ttUsername.isNullOrEmpty()) {
                    val intent = Intent(context, MyMissionActivity::class.java)
                    context.startActivity(intent)
                } else {
                    val intent = Intent(context, SettingActivity::class.java).apply {
                        putExtra("route", "profile/addAccount")
                    }
                    context.startActivity(intent)
                }
            } else {
                val intent = Intent(context, LoginActivity::class.java)
                context.startActivity(intent)

            }
        }
    )
}

/**
 * Wraps the screen in the app theme with all defaults, so tab is null and only the header and the
 * tab row render.
 */
@Composable
fun ProductPreview() {
    BiluTheme {
        ProductScreen()
    }
}

/**
 * Preview of one row with a null model, showing the fallback text and the placeholder image.
 */
@Preview
@Composable
fun ProductItemPreview() {
    BiluTheme {
        ProductItem()
    }
}

/**
 * Passes the given context to the Context extension toBindTiktok.
 */
internal fun productRouteToBindTiktok(context: Context) = context.toBindTiktok()

/**
 * Starts CargoDetailActivity from a Context with the id under "cargo_id", like the toCargoDetail
 * callback in ProductRoute.
 */
internal fun productRouteToCargoDetail(context: Context, id: Int) {
    context.startActivity(Intent(context, CargoDetailActivity::class.java).putExtra("cargo_id", id))
}
