/*
 * Shows a paged list of live streams under a red gradient title bar, with pull-to-refresh, and
 * opens a detail screen when a row is tapped. LiveRoute collects the view model's liveList into
 * LazyPagingItems and hands them to LiveScreen. LiveScreen renders a tip row, then one LiveItem
 * per loaded index, or a single empty-state row when the count is zero. Pull-to-refresh calls back
 * into LiveRoute, which reloads the paging data. The spinner is driven by a local flag that a
 * timer clears, not by the paging load state.
 */
package com.ixlefen.bilu.composeui.main

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.ixlefen.bilu.R
import com.ixlefen.bilu.activity.DetailActivity
import com.ixlefen.bilu.composeui.component.CircleAvatar
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black6
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.color6C88D0
import com.ixlefen.bilu.composeui.theme.colorBE5050
import com.ixlefen.bilu.composeui.theme.colorDDDDDD
import com.ixlefen.bilu.composeui.theme.colorEA2D2F
import com.ixlefen.bilu.composeui.theme.colorF95971
import com.ixlefen.bilu.composeui.theme.colorFFF6F1
import com.ixlefen.bilu.entity.LiveModel
import com.ixlefen.bilu.viewmodel.ReviewViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Used both to register the destination in liveScreen and to reach it in navigateToLive, so the
 * two always agree.
 */
const val LIVE_ROUTE = "main/live"

/** The first row of the live list: where the streams shown come from. */
@Composable
fun ImportTip() {
    Text(
        text = stringResource(R.string.live_import_tip),
        modifier = Modifier.padding(vertical = 12.dp),
        style = MaterialTheme.typography.bodySmall
    )
}

/**
 * Every field of liveModel falls back to an empty string, so a null model still lays out. The
 * preview relies on this.
 */
@Composable
fun LiveItem(modifier: Modifier = Modifier, liveModel: LiveModel? = null) {
    val context = LocalContext.current
    Column(
        modifier = modifier.clickable { toDetail(context, liveModel) },
        verticalArrangement = Arrangement.Top
    ) {
        Row(modifier = Modifier.padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Box {
                // The 78dp ring with a 1.5dp border encloses the 72dp avatar, leaving 3dp on each
                // side. This Box also sets the size of the outer Box that the badge aligns to.
                Box(
                    modifier = Modifier
                        .size(78.dp)
                        .border(1.5.dp, colorDDDDDD, CircleShape)
                ) {
                    CircleAvatar(
                        liveModel?.avatar, modifier = Modifier
                            .size(72.dp)
                            .clip(CircleShape)
                            .align(Alignment.Center)
                    )
                }
                // The badge is aligned to the bottom-end of the 78dp box, and its 12dp bottom
                // padding lifts it. The padded badge is 34dp tall, so the 22dp icon spans roughly
                // 44dp to 66dp from the top and overlaps the lower right of the ring.
                Image(
                    painter = painterResource(R.drawable.icon_tiktok_tag), contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(bottom = 12.dp)
                        .size(22.dp)
                        .clip(CircleShape)
                )
            }
            Spacer(Modifier.width(16.dp))
            Column(verticalArrangement = Arrangement.Top) {
                Text(
                    text = liveModel?.display_name.orEmpty(),
                    style = MaterialTheme.typography.bodyLarge.copy(color = black80, fontWeight = FontWeight.Medium),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(Modifier.height(8.dp))
                Column(verticalArrangement = Arrangement.Top) {
                    // The background and border come before padding in the chain, so they cover
                    // the text plus its 6dp×2dp inset. Unlike the GMV chip below, this one sets no
                    // maxLines, so long text wraps.
                    Text(
                        stringResource(R.string.bl314, liveModel?.followers.orEmpty()),
                        modifier = Modifier
                            .background(colorFFF6F1, RoundedCornerShape(6.dp))
                            .border(0.5.dp, colorBE5050.copy(0.2f), RoundedCornerShape(6.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        style = MaterialTheme.typography.labelMedium.copy(color = colorBE5050, fontWeight = FontWeight.Medium),
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        stringResource(R.string.bl316, liveModel?.live_gmv.orEmpty()),
                        modifier = Modifier
                            .background(color6C88D0.copy(0.1f), RoundedCornerShape(6.dp))
                            .border(0.5.dp, color6C88D0.copy(0.2f), RoundedCornerShape(6.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        style = MaterialTheme.typography.labelMedium.copy(color = color6C88D0, fontWeight = FontWeight.Medium),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
        // The divider sits inside the clickable Column, so it is part of the row's tap target.
        HorizontalDivider(
            thickness = 0.5.dp, color = black6,
        )
    }
}

/**
 * Starts DetailActivity with the fixed "type" string and the model's id as extras. A null model
 * puts a null "id" extra.
 */
private fun toDetail(context: Context, model: LiveModel?) {
    val intent = Intent(context, DetailActivity::class.java)
    intent.putExtra("type", "type_live_steam")
    intent.putExtra("id", model?.id)
    context.startActivity(intent)
}

/**
 * Passes no model, so the preview shows the avatar ring, the badge and empty chips. Tapping it
 * would start DetailActivity with a null id.
 */
@Composable
@Preview
fun LiveItemPreview() {
    BiluTheme {
        LiveItem(
            Modifier.background(Color.White)
        )
    }
}

/**
 * The refresh lambda captures the same LazyPagingItems instance the list renders, so a pull
 * reloads exactly what is shown.
 */
@Composable
fun LiveRoute(modifier: Modifier = Modifier, viewModel: ReviewViewModel = hiltViewModel()) {
    val lazyPagingItems = viewModel.liveList.collectAsLazyPagingItems()
    LiveScreen(
        modifier = modifier,
        lazyPagingItems = lazyPagingItems,
        pullRefresh = {
            lazyPagingItems.refresh()
        }
    )
}

/**
 * With the default null lazyPagingItems, size is 0 and only the tip, the empty row and the bottom
 * spacer appear.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LiveScreen(
    modifier: Modifier = Modifier,
    lazyPagingItems: LazyPagingItems<LiveModel>? = null,
    pullRefresh: () -> Unit = {},
) {
    // Converts the status bar height from pixels to dp, so the gradient can extend behind the
    // status bar.
    val topPadding = with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() }
    // Kept local and unrelated to the paging LoadState. The spinner's visibility comes only from
    // the onRefresh handler and its timer.
    val refreshing = remember { mutableStateOf(false) }
    val size = lazyPagingItems?.itemCount ?: 0
    val scope = rememberCoroutineScope()
    // The flag is set before pullRefresh() runs, so the indicator appears at once. The coroutine
    // clears it after 1000ms whether or not the reload has finished. rememberCoroutineScope
    // cancels that coroutine if the screen leaves composition.
    val pullRefreshState = rememberPullRefreshState(refreshing.value, onRefresh = {
        refreshing.value = true
        pullRefresh()
        // keep the indicator visible for a moment after triggering the refresh
        scope.launch {
            delay(1000)
            refreshing.value = false
        }
    })
    Box(modifier) {
        // Declared first in the Box, so the Column draws over it. With a 24dp status bar the
        // gradient is 68dp tall: 44dp for the title row plus 24dp under the status bar.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp + topPadding)
                .background(
                    Brush.linearGradient(listOf(colorEA2D2F, colorF95971))
                )
        )
        // safeDrawingPadding moves the content below the status bar, so the 44dp title row lines
        // up with the lower 44dp of the gradient.
        Column(
            modifier = Modifier.safeDrawingPadding()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
            ) {
                Text(
                    text = stringResource(R.string.bl339), modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    style = MaterialTheme.typography.titleMedium,
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            }
            // The pullRefresh gesture is attached to this wrapper Box, which also lets the
            // indicator be aligned to the top of the list.
            Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                        .padding(horizontal = 24.dp)
                ) {
                    // The tip always occupies the first lazy row, so paging index 0 is the list's
                    // second row.
                    item {
                        ImportTip()
                    }
                    if (size > 0) {
                        // get(index), rather than peek, tells the pager which index is being
                        // shown, so scrolling near the end loads the next page. It can return null
                        // for placeholders, which LiveItem renders as an empty row.
                        items(size) { index ->
                            LiveItem(Modifier, lazyPagingItems?.get(index))
                        }
                    } else {
                        item {
                            LiveScreenEmptyItem()
                        }
                    }

                    // Leaves 50dp of blank space after the last row or the empty row.
                    item {
                        Spacer(Modifier.height(50.dp))
                    }
                }
                // Placed after the LazyColumn in the same Box, so it draws on top of the list at
                // the top center.
                PullRefreshIndicator(refreshing.value, pullRefreshState, Modifier.align(Alignment.TopCenter))
            }
        }
    }
}

/**
 * Every composition of this destination gets the same modifier captured at graph-building time.
 */
fun NavGraphBuilder.liveScreen(modifier: Modifier = Modifier) {
    composable(
        route = LIVE_ROUTE
    ) {
        LiveRoute(modifier = modifier)
    }
}


/**
 * navOptions is passed through unchanged; null uses the NavController's default navigation
 * behaviour.
 */
fun NavController.navigateToLive(navOptions: NavOptions? = null) {
    this.navigate(LIVE_ROUTE, navOptions)
}
