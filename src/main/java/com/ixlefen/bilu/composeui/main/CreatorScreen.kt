/*
 * Shows a paged list of creators under a gradient title bar, with pull to refresh, and opens a
 * detail screen when a row is tapped. The navigation entry maps the route constant to
 * CreatorRoute. CreatorRoute collects the view model's creatorList paging flow and passes the
 * items, plus a refresh callback, to CreatorScreen. CreatorScreen renders one CreatorItem per
 * position, or an empty placeholder when the count is zero. The refresh indicator's state lives
 * inside CreatorScreen and is separate from the paging load state.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import com.ixlefen.bilu.composeui.theme.colorBE5050
import com.ixlefen.bilu.composeui.theme.colorDDDDDD
import com.ixlefen.bilu.composeui.theme.colorEA2D2F
import com.ixlefen.bilu.composeui.theme.colorF95971
import com.ixlefen.bilu.composeui.theme.colorFFF6F1
import com.ixlefen.bilu.composeui.theme.color6C88D0
import com.ixlefen.bilu.entity.CreatorModel
import com.ixlefen.bilu.viewmodel.ReviewViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shared by creatorScreen and navigateToCreator, so both must use the same string for navigation
 * to resolve.
 */
const val CREATOR_ROUTE = "main/creator"

/**
 * Draws one row: a ringed avatar with a badge, the name, two labels and a bottom divider. A null
 * model (as in the preview) shows empty text, and a tap still starts the detail screen with a null
 * id.
 */
@Composable
fun CreatorItem(modifier: Modifier = Modifier, model: CreatorModel? = null) {
    val ctx = LocalContext.current
    // The click covers the whole column, so taps anywhere in the row, including the divider, open
    // the detail screen.
    Column(
            modifier = modifier.clickable {
                toDetail(ctx, model)
            },
            verticalArrangement = Arrangement.Top) {
        Row(
                modifier = Modifier.padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically) {
            Box {
                // The 78dp ring around a centred 72dp avatar leaves 3dp on each side, (78 - 72) /
                // 2, and the 1.5dp border takes half of that.
                Box(
                        modifier = Modifier
                                .size(78.dp)
                                .border(1.5.dp, colorDDDDDD, CircleShape),
                ) {
                    CircleAvatar(model?.avatar, modifier = Modifier
                            .size(72.dp)
                            .clip(CircleShape)
                            .align(Alignment.Center))
                }
                // The badge aligns to the bottom end of the outer box, which takes its 78dp size
                // from the ring. The 12dp bottom padding lifts the 22dp badge, so its lower edge
                // sits 12dp above the ring's bottom.
                Image(painter = painterResource(id = R.drawable.icon_tiktok_tag), contentDescription = "", modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(bottom = 12.dp)
                        .size(22.dp)
                        .clip(CircleShape))
            }
            Spacer(modifier = Modifier.width(16.dp))
            Column(verticalArrangement = Arrangement.Top) {
                Text(
                        text = model?.display_name ?: "",
                        style = MaterialTheme.typography.bodyLarge.copy(
                                color = black80,
                                fontWeight = FontWeight.Medium,
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Column(verticalArrangement = Arrangement.Top) {
                    // followers is inserted as the format argument of bl314, with "" when absent.
                    // Unlike the label below, this label has no line limit, so it can wrap.
                    Text(text = stringResource(id = R.string.bl314, model?.followers ?: ""),
                            modifier = Modifier
                                    .background(colorFFF6F1, RoundedCornerShape(6.dp))
                                    .border(0.5.dp, colorBE5050.copy(alpha = 0.2f), RoundedCornerShape(6.dp))
                                    .padding(horizontal = 6.dp, vertical = 2.dp),
                            style = MaterialTheme.typography.labelMedium.copy(
                                    color = colorBE5050,
                                    fontWeight = FontWeight.Medium,
                            )
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // followers_gainde fills bl315 in the same way, but this label is clipped to
                    // one ellipsized line.
                    Text(text = stringResource(id = R.string.bl315, model?.followers_gainde ?: ""),
                            modifier = Modifier
                                    .background(color6C88D0.copy(alpha = 0.1f), RoundedCornerShape(6.dp))
                                    .border(0.5.dp, color6C88D0.copy(alpha = 0.2f), RoundedCornerShape(6.dp))
                                    .padding(horizontal = 6.dp, vertical = 2.dp),
                            style = MaterialTheme.typography.labelMedium.copy(
                                    color = color6C88D0,
                                    fontWeight = FontWeight.Medium,
                            ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
        HorizontalDivider(thickness = 0.5.dp, color = black6)
    }
}

/**
 * The type extra is fixed for every row, so only the id tells one creator's detail screen from
 * another.
 */
private fun toDetail(ctx: Context, model: CreatorModel?) {
    ctx.startActivity(Intent(ctx, DetailActivity::class.java).apply {
        putExtra("type", "type_influencer")
        putExtra("id", model?.id)
    })
}

@Preview
@Composable
fun CreatorItemPreview() {
    BiluTheme {
        CreatorItem(modifier = Modifier, model = null)
    }
}


/**
 * Gets the view model through Hilt and turns its paging flow into LazyPagingItems. The refresh
 * callback calls items.refresh(), which reloads the data.
 */
@Composable
internal fun CreatorRoute(
        modifier: Modifier = Modifier,
        model: ReviewViewModel = hiltViewModel(),
) {
    val items = model.creatorList.collectAsLazyPagingItems()
    CreatorScreen(modifier, items, {
        items.refresh()
    })
}

/**
 * All parameters have defaults so the preview can render it. With null items the count is 0, and
 * the empty placeholder is shown.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CreatorScreen(
        modifier: Modifier = Modifier,
        items: LazyPagingItems<CreatorModel>? = null,
        pullRefresh: () -> Unit = {}
) {
    // Converts the status bar height from pixels to dp. The header background uses it to reach
    // under the status bar.
    val top = with(LocalDensity.current) {
        WindowInsets.statusBars.getTop(this).toDp()
    }

    var refreshing by remember { mutableStateOf(false) }
    // This count is also 0 before the first page has loaded, so the empty placeholder shows during
    // the initial load too.
    val count = items?.itemCount ?: 0
    val scope = rememberCoroutineScope()
    // Each pull sets refreshing, runs the callback and launches its own reset. The reset runs in
    // the composition's scope, so it is cancelled if the screen leaves composition first.
    val pullRefreshState = rememberPullRefreshState(refreshing, {
        refreshing = true
        pullRefresh()
        // The indicator is hidden after a fixed delay, not when loading finishes
        scope.launch {
            delay(1000)
            refreshing = false
        }
    })

    // The box layers the gradient spacer behind the column. Say the status bar is 24dp: the spacer
    // is then 68dp tall, and the column's safe padding starts the 44dp title box at 24dp, so it
    // ends exactly where the gradient ends.
    Box(modifier = modifier) {
        // Gradient header background that also covers the status bar
        Spacer(
                modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp + top)
                        .background(
                                brush = Brush.linearGradient(listOf(colorEA2D2F, colorF95971))
                        )
        )
        // safeDrawingPadding also insets the bottom and sides for system bars and cutouts, so the
        // list stops above the navigation bar.
        Column(verticalArrangement = Arrangement.Top, modifier = Modifier.safeDrawingPadding()) {
            Box(
                    modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
            ) {
                Text(text = stringResource(id = R.string.bl329),
                        modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.Center),
                        style = MaterialTheme.typography.titleMedium,
                        color = Color.White,
                        textAlign = TextAlign.Center,
                )
            }

            // The pullRefresh modifier takes the list's overscroll at the top and feeds it to the
            // pull state. The indicator below is drawn in the same box.
            Box(Modifier.pullRefresh(pullRefreshState)) {
                LazyColumn(
                        modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White)
                                .padding(horizontal = 24.dp),
                        reverseLayout = false,
                ) {
                    // Emits no content, so it takes no visible space before the first row; the
                    // matching item at the end does the same.
                    item { }
                    if (count > 0) {
                        // items.get tells paging which index is being read, which lets it load
                        // further pages as the user scrolls. It may return null for a position
                        // that is not loaded yet, giving a row with empty text.
                        items(count) {
                            CreatorItem(model = items?.get(it))
                        }
                    } else {
                        item {
                            // Written with its full package name rather than imported, and shown
                            // only when count is 0.
                            com.ixlefen.bilu.composeui.empty.EmptyScreen()
                        }
                    }
                    item { }
                }

                // Declared after the list so it draws on top of it, centred at the top edge.
                PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
            }
        }

    }

}


/**
 * With no items passed in, this preview shows the title bar above the empty placeholder.
 */
@Preview
@Composable
fun PreviewCreator() {
    BiluTheme {
        CreatorScreen()
    }
}


/**
 * The modifier is captured when the graph is built and reused for every visit to the route.
 */
fun NavGraphBuilder.creatorScreen(
        modifier: Modifier = Modifier,
) {
    composable(route = CREATOR_ROUTE) {
        CreatorRoute(modifier = modifier)
    }

}

/**
 * With null navOptions, navigation uses its default back stack behaviour.
 */
fun NavController.navigateToCreator(navOptions: NavOptions? = null) {
    navigate(route = CREATOR_ROUTE, navOptions)
}
