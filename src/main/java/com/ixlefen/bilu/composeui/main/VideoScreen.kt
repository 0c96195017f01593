/*
 * Shows a paged list of videos under a gradient title bar and registers that screen as a
 * navigation destination. VideoRoute collects the view model's paging flow and hands VideoScreen
 * the items plus a callback that refreshes them. VideoScreen draws one VideoItem per loaded index,
 * or a single empty item when the count is zero. Tapping a row starts DetailActivity with "type"
 * and "id" extras. The refresh spinner is local state that turns on when the user pulls and turns
 * off after a fixed one second, whatever the paging load is doing.
 */
package com.ixlefen.bilu.composeui.main

import android.content.Context
import android.content.Intent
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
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

import coil.compose.AsyncImage

import com.ixlefen.bilu.R
import com.ixlefen.bilu.activity.DetailActivity
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.colorEA2D2F
import com.ixlefen.bilu.composeui.theme.colorF6F6F6
import com.ixlefen.bilu.composeui.theme.colorF95971
import com.ixlefen.bilu.composeui.theme.colorFF3D50
import com.ixlefen.bilu.entity.VideoModel
import com.ixlefen.bilu.viewmodel.ReviewViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Both navigateToVideo and videoScreen use this route, so the navigate call and the registered
 * destination always match.
 */
const val VIDEO_ROUTE = "main/video"

@Composable
fun VideoItem(modifier: Modifier = Modifier, model: VideoModel? = null) {
    val context = LocalContext.current
    // A null model, as in the preview, gives empty strings, so the Text calls and the string
    // formatting below still receive values.
    val title = model?.title ?: ""
    val date = model?.release_date ?: ""
    val view = model?.view ?: ""
    Row(
        modifier = modifier.clickable {
            // The model may be null here, and in that case the id extra is put as null.
            toDetail(context, model)
        },
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The image has a fixed 76 by 110 dp size, and FillBounds stretches it to that box
        // whatever its aspect ratio. The background is drawn before the clip, so a grey rounded
        // block shows while the image loads or when img is null.
        AsyncImage(
            model = model?.img,
            contentDescription = "",
            modifier = Modifier
                .size(76.dp, 110.dp)
                .background(colorF6F6F6, RoundedCornerShape(14.dp))
                .clip(RoundedCornerShape(14.dp)),
            contentScale = ContentScale.FillBounds
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyLarge.copy(color = black80),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )

            Spacer(modifier = Modifier.height(12.dp))
            // The release date is passed as the format argument of string resource bl317, and the
            // view count below goes to bl318 the same way.
            Text(
                text = stringResource(id = R.string.bl317, date),
                color = black80,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(id = R.string.bl318, view),
                modifier = Modifier
                    .border(0.5.dp, colorFF3D50.copy(0.5F), RoundedCornerShape(6.dp))
                    .padding(4.dp),
                style = MaterialTheme.typography.labelMedium.copy(
                    color = colorFF3D50, fontWeight = FontWeight.Medium
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

private fun toDetail(
    context: Context,
    model: VideoModel?,
) {
    // Builds an explicit intent for DetailActivity and sets two string-keyed extras before
    // starting it from the composable's context.
    val intent = Intent(context, DetailActivity::class.java)
    intent.putExtra("type", "type_video")
    intent.putExtra("id", model?.id)
    context.startActivity(intent)
}

@Composable
@Preview
fun VideoItemPreview() {
    BiluTheme {
        // With no model, the preview shows empty texts and the placeholder background.
        VideoItem()
    }
}

@Composable
fun VideoRoute(
    modifier: Modifier = Modifier,
    model: ReviewViewModel = hiltViewModel(),
) {
    // The refresh lambda restarts paging from its first load, and new pages then recompose this
    // screen.
    val videoList = model.videoList.collectAsLazyPagingItems()
    VideoScreen(modifier = modifier, items = videoList) {
        videoList.refresh()
    }
}

@Composable
fun VideoScreen(
    modifier: Modifier = Modifier,
    items: LazyPagingItems<VideoModel>? = null,
    pullRefresh: () -> Unit = {},
) {
    // Converts the status bar inset from pixels to dp with the current density. The header
    // gradient uses it to extend behind the status bar.
    val statusBar = with(LocalDensity.current) {
        WindowInsets.statusBars.getTop(this).toDp()
    }
    // This flag is not tied to the paging load state. Only the pull callback below sets and clears
    // it.
    var refreshing by remember { mutableStateOf(false) }
    // With no paging items, as in the preview, the count is 0 and the list falls back to the
    // empty picture.
    val totalCount = items?.itemCount ?: 0
    val scope = rememberCoroutineScope()
    // On pull, the flag is set, the refresh is requested, and a coroutine clears the flag after
    // 1000 ms. A load that takes 3 s therefore loses its spinner after 1 s, and a 100 ms load
    // keeps it for the full second.
    val pullRefreshState = rememberPullRefreshState(refreshing, {
        refreshing = true
        pullRefresh()
        scope.launch {
            delay(1000)
            refreshing = false
        }
    })
    Box(
        modifier = modifier,
    ) {
        // Drawn first, so it sits behind the column. Its 44 dp plus the status bar height covers
        // the system bar area and the 44 dp title row, which starts below that area because of
        // safeDrawingPadding.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp + statusBar)
                .background(Brush.linearGradient(listOf(colorEA2D2F, colorF95971)))
        )
        Column(modifier = Modifier.safeDrawingPadding(), verticalArrangement = Arrangement.Top) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.bl356),
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center), color = Color.White,
                    textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium
                )
            }
            // The pull gesture is attached to the box around the list, so a drag at the list top
            // drives pullRefreshState.
            Box(
                modifier = Modifier
                    .pullRefresh(pullRefreshState),
            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                        .padding(horizontal = 24.dp),
                ) {
                    // A leading 24 dp gap comes before the first row, and it is also present above
                    // the empty item.
                    item {
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                    if (totalCount > 0) {
                        items(
                            totalCount,
                        ) { index ->
                            val model = items?.get(index)
                            VideoItem(
                                modifier = Modifier,
                                model = model,
                            )
                            // This spacer is inside each item, so a 20 dp gap also follows the
                            // last row.
                            Spacer(modifier = Modifier.height(20.dp))
                        }
                    } else {
                        item(content = videoScreenEmptyItem)
                    }
                }
                // Placed after the list in the same box, so the indicator draws over the list at
                // the top center.
                PullRefreshIndicator(
                    refreshing,
                    pullRefreshState,
                    Modifier.align(Alignment.TopCenter)
                )
            }
        }
    }
}

fun NavController.navigateToVideo(navOptions: NavOptions? = null) {
    this.navigate(VIDEO_ROUTE, navOptions)
}

fun NavGraphBuilder.videoScreen(modifier: Modifier = Modifier) {
    // The modifier is captured when the graph is built and reused each time this destination is
    // composed.
    this.composable(VIDEO_ROUTE) {
        VideoRoute(modifier = modifier)
    }
}
