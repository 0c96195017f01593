/*
 * Builds the main video marker screen and registers it as a navigation destination.
 * VideoMarkerRoute reads ReviewViewModel LiveData and passes it, with click lambdas, into the
 * stateless VideoMarkerScreen, which draws a gradient header, a title, a points card, a task
 * banner and a two-column grid of items. The task, avatar and item clicks share one check: a null
 * or false loginState calls needLogin, a missing ttUsername opens the account-binding route in
 * SettingActivity, and otherwise the target activity starts. The card click uses the same first
 * two checks but does nothing further. The rule dialog's visibility flag lives in the route, while
 * its anchor comes from the title's window position measured inside the screen.
 */
package com.ixlefen.bilu.composeui.main

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.ixlefen.bilu.R
import com.ixlefen.bilu.activity.DetailActivity
import com.ixlefen.bilu.composeui.component.CustomDialog
import com.ixlefen.bilu.composeui.component.TextWithIconStart
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.colorEF3837
import com.ixlefen.bilu.composeui.theme.colorF6F6F6
import com.ixlefen.bilu.composeui.theme.colorFEEFEF
import com.ixlefen.bilu.composeui.theme.colorF54D5F
import com.ixlefen.bilu.composeui.theme.colorEA2C2F
import com.ixlefen.bilu.composeui.theme.black60
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.entity.VideoMarkerItem
import com.ixlefen.bilu.entity.VideoMarkerPageInfo
import com.ixlefen.bilu.ui.mymission.MyMissionActivity
import com.ixlefen.bilu.ui.setting.SettingActivity
import com.ixlefen.bilu.viewmodel.ReviewViewModel
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * The same string is used to navigate and to register the destination, so both stay in step.
 */
const val VIDEO_MARKER_ROUTE = "main/video_marker"

/**
 * Back-stack and launch behaviour come entirely from the caller's navOptions.
 */
fun NavController.navigateToVideoMarker(navOptions: NavOptions) {
    this.navigate(VIDEO_MARKER_ROUTE, navOptions)
}

/**
 * Adds the destination to the graph and forwards the modifier and both callbacks to
 * VideoMarkerRoute.
 */
fun NavGraphBuilder.videoMarkerScreen(
    modifier: Modifier = Modifier,
    needLogin: () -> Unit = {},
    needBindTiktok: () -> Unit = {}
) {
    composable(VIDEO_MARKER_ROUTE) {
        VideoMarkerRoute(modifier,
            needLogin = needLogin,
            needBindTiktok = needBindTiktok)
    }
}

/**
 * Holds no business state of its own: data, page info, dialog visibility and every action come in
 * as parameters. Only the title's measured position and the pull-refresh flag are kept locally.
 * The defaults let it render empty, as the preview does.
 */
@Composable
fun VideoMarkerScreen(
    modifier: Modifier = Modifier,
    onItemClick: (VideoMarkerItem) -> Unit = {},
    pullRefresh: () -> Unit = {},
    showRuleDialog: Boolean = false,
    ruleDismiss: () -> Unit = {},
    helpClick: () -> Unit = {},
    avatarClick: () -> Unit = {},
    cardClick: () -> Unit = {},
    data: List<VideoMarkerItem> = emptyList(),
    taskClick: () -> Unit = {},
    videoMarkerPageInfo: VideoMarkerPageInfo? = null,
) {
    // This is the title's top-left corner in window pixels. It stays at zero until the title has
    // been laid out once.
    var componentPosition by remember { mutableStateOf(IntOffset.Zero) }
    var refreshing by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // On pull, the flag is raised, the caller's pullRefresh starts the reloads, and a launched
    // coroutine lowers the flag again. Nothing here waits for the view model's loads.
    val pullRefreshState = rememberPullRefreshState(refreshing, {
        refreshing = true
        pullRefresh()
        scope.launch {
            refreshing = false
        }
    })
    // Composed on every pass; whether anything appears is left to showRuleDialog. It sits outside
    // the Box, so the background layout does not affect it.
    VideoMarkerRuleDialog(ruleDismiss, showRuleDialog, componentPosition)

    Box(
        modifier = modifier
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Infinite offsets in linearGradient resolve to the edges of the drawn area. So the two
        // colors run diagonally from the bottom-left to the top-right of this 218dp strip.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(218.dp)
                .background(
                    Brush.linearGradient(
                        listOf(colorF54D5F, colorEA2C2F),
                        start = Offset(0f, Float.POSITIVE_INFINITY),
                        end = Offset(Float.POSITIVE_INFINITY, 0f)
                    )
                )
        )
        // Decorative overlay placed 70dp down from the top of the header, with an empty content
        // description.
        Image(
            painterResource(R.drawable.bg_follow_top),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = 70.dp)
        )
        // The gradient and overlay sit outside this Column, so they can extend behind the system
        // bars while the content is inset by safeDrawingPadding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding(), verticalArrangement = Arrangement.Top,
        ) {
            // Title
            FollowTitle(Modifier, helpClick, { coordinates ->
                // Remember the title's window position so the rule dialog can anchor to it
                val position = coordinates.localToWindow(Offset.Zero)
                // The float position is rounded to whole pixels, e.g. (12.4, 88.6) becomes
                // IntOffset(12, 89).
                componentPosition = IntOffset(position.x.roundToInt(), position.y.roundToInt())
            })
            // Only this Box reacts to the pull gesture, so the title above it stays outside the
            // pull area.
            Box(
                modifier = Modifier.pullRefresh(pullRefreshState),
            ) {
                Column {
                    Spacer(modifier = Modifier.height(24.dp))
                    // Both values are null until the page info has loaded, so the card must render
                    // with nulls.
                    FollowerInfoCard(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        avatarClick = avatarClick, cardClick = cardClick,
                        points = videoMarkerPageInfo?.total_balance,
                        userData = videoMarkerPageInfo?.user_data,
                    )
                    Spacer(modifier = Modifier.height(26.dp))
                    VideoMarkerActivity(taskClick = taskClick)

                    // weight(1f) gives the grid whatever height is left in the Column, so the grid
                    // scrolls on its own under the fixed card and banner. Two fixed columns mean,
                    // for example, five items fill three rows, with the last row holding one item.
                    LazyVerticalGrid(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.background)
                            .padding(horizontal = 18.dp)
                            .weight(1f),
                        columns = GridCells.Fixed(2),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(5.dp)
                    ) {
                        // Items are addressed by index without keys, so any per-item state follows
                        // the position, not the item.
                        items(data.size) { index ->
                            VideoMarkerActivityItem(
                                data[index],
                                onItemClick = onItemClick
                            )
                        }
                    }
                }
                // Declared after the Column so it draws above the grid, centred at the top of the
                // pull area.
                PullRefreshIndicator(
                    refreshing = refreshing,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
        }
    }
}

/**
 * Connects the view model to the screen and owns the rule-dialog flag. Each navigation action is
 * chosen here from loginState and ttUsername at the moment of the click.
 */
@Composable
fun VideoMarkerRoute(
    modifier: Modifier = Modifier,
    needLogin: () -> Unit = {},
    needBindTiktok: () -> Unit = {},
    viewModel: ReviewViewModel = hiltViewModel(),
) {
    val scope = rememberCoroutineScope()
    // Only true counts as logged in, so a null value before the first emission is handled the same
    // as false.
    val loginState by viewModel.loginState.observeAsState()
    val ttUsername by viewModel.ttUsername.observeAsState()

    val context = LocalContext.current

    var showRuleDialog by remember { mutableStateOf(false) }

    val videoMarkerPageInfo by viewModel.videoMakerPageInfo.observeAsState()
    val videoMarkerList by viewModel.videoMarkerList.observeAsState()

    // Runs once on first composition and again whenever loginState changes. For example, a change
    // from null to true after sign-in reloads the list and page info a second time.
    LaunchedEffect(loginState) {
        viewModel.refresh()
    }

    VideoMarkerScreen(modifier = modifier, taskClick = {
        if (loginState == true) {
            // isNullOrEmpty treats both a null and an empty username as no bound account.
            if (!ttUsername.isNullOrEmpty()) {
                context.toMyTask()
            } else {
                context.toBindTiktok()
            }
        } else {
            needLogin()
        }
    }, helpClick = { showRuleDialog = true },
        avatarClick = {
            if (loginState == true) {
                if (!ttUsername.isNullOrEmpty()) {
                    context.toSetting()
                } else {
                    context.toBindTiktok()
                }
            } else {
                needLogin()
            }
        }, cardClick = {
            if (loginState == true) {
                // A logged-in user who already has a bound username gets no action from a card
                // click.
                if (ttUsername.isNullOrEmpty()) {
                    context.toBindTiktok()
                }
            } else {
                needLogin()
            }
        }, data = videoMarkerList ?: emptyList(),
        onItemClick = { item ->
            if (loginState == true) {
                if (!ttUsername.isNullOrEmpty()) {
                    context.toDetail(item)
                } else {
                    context.toBindTiktok()
                }
            } else {
                needLogin()
            }
        }, pullRefresh = { viewModel.refresh() },
        showRuleDialog = showRuleDialog,
        ruleDismiss = { showRuleDialog = false },
        videoMarkerPageInfo = videoMarkerPageInfo
    )
}

/**
 * Renders the screen with every default inside the app theme.
 */
@Composable
fun PreviewVideoMarkerScreen() {
    BiluTheme {
        VideoMarkerScreen()
    }
}

/**
 * Banner row above the grid, rounded only at the top corners. taskClick is wired only to the
 * pill-shaped label, not to the whole row.
 */
@Composable
fun VideoMarkerActivity(
    modifier: Modifier = Modifier,
    taskClick: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
            .padding(start = 32.dp, top = 20.dp, end = 32.dp, bottom = 22.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.bl301), color = Color.Black,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontFamily = gilroyFont, fontWeight = FontWeight.Bold
                )
            )
            // The weighted spacer pushes the label to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // The modifiers apply in order: background, then clickable, then padding. So the pill
            // background and the touch target both cover the padded text.
            Text(stringResource(R.string.bl072),
                modifier = Modifier
                    .background(colorFEEFEF, RoundedCornerShape(12.dp))
                    .clickable {
                        taskClick()
                    }
                    .padding(horizontal = 10.dp, vertical = 3.dp),
                style = MaterialTheme.typography.labelMedium.copy(color = colorEF3837, fontWeight = FontWeight.Medium))
        }
    }
}

@Composable
fun VideoMarkerActivityItem(
    model: VideoMarkerItem,
    modifier: Modifier = Modifier,
    onItemClick: (VideoMarkerItem) -> Unit = {}
) {
    // Each grid cell adds its own 12dp side padding and 16dp bottom padding on top of the grid's
    // spacing.
    Column(
        modifier = modifier
            .padding(horizontal = 12.dp)
            .padding(bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The cover is forced square by aspectRatio(1f) and clipped to 16dp corners. The same
        // placeholder shows while loading and when loading fails.
        AsyncImage(
            model = model.cover_img,
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .background(colorF6F6F6, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp)),
            placeholder = painterResource(R.drawable.image_common_placeholder),
            error = painterResource(R.drawable.image_common_placeholder)
        )
        Spacer(modifier = Modifier.height(4.dp))

        // region & title
        TextWithIconStart(
            modifier = Modifier.padding(end = 6.dp),
            text = model.title ?: "",
            style = MaterialTheme.typography.bodyMedium,
            textColor = black60,
            maxLines = 2,
            image = {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(model.region_flag_url)
                        .decoderFactory(SvgDecoder.Factory())
                        .crossfade(true)
                        .build(), contentDescription = null
                )
            })
        Spacer(modifier = Modifier.height(4.dp))
        // A null reward is inserted as an empty string into the formatted resource, so the text
        // still renders.
        Text(
            stringResource(R.string.bl075, model.reward?.toString() ?: ""),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodySmall.copy(
                color = black80, fontWeight = FontWeight.SemiBold
            )
        )
        Spacer(modifier = Modifier.height(10.dp))
        // ButtonColors.copy takes container, content, disabled container and disabled content
        // colors in that order. So the button keeps an 8% primary fill even when disabled. Zero
        // content padding lets the label fit within the 36dp height.
        OutlinedButton(
            onClick = {
                onItemClick(model)
            },
            modifier = Modifier.fillMaxWidth().height(36.dp),
            colors = ButtonDefaults.filledTonalButtonColors().copy(
                MaterialTheme.colorScheme.primary.copy(alpha = 0.08f),
                MaterialTheme.colorScheme.primary,
                MaterialTheme.colorScheme.primary.copy(alpha = 0.08f),
                MaterialTheme.colorScheme.primary
            ),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(0.1f)),
            contentPadding = PaddingValues(0.dp)
        ) {
            Text(
                text = stringResource(R.string.bl124),
                color = Color.Black, style = MaterialTheme.typography.bodySmall.copy(
                    fontWeight = FontWeight.Medium, fontSize = 12.sp
                )
            )
        }
    }
}

/**
 * Content for the rule dialog. Showing it, dismissing it and placing it near targetPosition are
 * handed to CustomDialog.
 */
@Composable
fun VideoMarkerRuleDialog(
    onDismiss: () -> Unit,
    showDialog: Boolean = false,
    targetPosition: IntOffset = IntOffset.Zero,
) {
    CustomDialog(showDialog, onDismiss, targetPosition) {
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                stringResource(R.string.bl289), modifier = Modifier.fillMaxWidth(),
                color = black80, style = MaterialTheme.typography.headlineSmall,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                stringResource(R.string.bl290),
                modifier = Modifier.fillMaxWidth(),
                color = black80,
                style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The button calls the same onDismiss as the dialog itself, which in the route clears
            // the visibility flag.
            FilledTonalButton(modifier = Modifier
                .fillMaxWidth()
                .height(52.dp), onClick = { onDismiss() }) {
                Text(stringResource(R.string.bl222))
            }
        }
    }
}

@Preview
@Composable
fun PreviewVideoMarkerItem() {
    BiluTheme {

    }
}

/**
 * Internal, so other files in the module can call it. It opens SettingActivity with a route extra
 * that targets the account-adding page.
 */
internal fun Context.toBindTiktok() {
    val intent = Intent(this, SettingActivity::class.java)
    intent.putExtra("route", "profile/addAccount")
    startActivity(intent)
}

/**
 * A null item id is sent as 0.
 */
private fun Context.toDetail(item: VideoMarkerItem) {
    val intent = Intent(this, DetailActivity::class.java)
    intent.putExtra("id", item.id ?: 0)
    startActivity(intent)
}

/**
 * MyMissionActivity receives its starting route under the key_route extra, unlike SettingActivity,
 * which uses route.
 */
private fun Context.toMyTask() {
    val intent = Intent(this, MyMissionActivity::class.java)
    intent.putExtra("key_route", "video_maker")
    startActivity(intent)
}

/**
 * Opens SettingActivity with no extras, so it starts at its default page.
 */
private fun Context.toSetting() {
    startActivity(Intent(this, SettingActivity::class.java))
}

/**
 * Starts the list load and then the page info load. Both the login effect and pull-to-refresh use
 * this, so the two always reload together.
 */
private fun ReviewViewModel.refresh() {
    this.loadVideoMarkerList()
    this.loadVideoMakerPageInfo()
}
