/*
 * Builds the follow-mission tab. FollowRoute reads LiveData and paged missions from
 * MutualAidViewModel, owns the dialog flags, and passes plain values and callbacks to the
 * stateless FollowScreen. FollowScreen lays out a header card, a cooldown banner and a lazy list
 * of FollowItem rows mixed with invite entries. Lifecycle observers and a tt_username effect
 * re-query page info or reload the list. The invite, avatar and card taps share one gate: without
 * a login they call needLogin, with an empty tt_username they open BindTiktokActivity, and
 * otherwise the action runs. Dialogs chain in order: a remind with status 1 opens
 * FollowingSuccessDialog, its button opens GainPointDialog, and closing that reloads the list.
 */
package com.ixlefen.bilu.composeui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.ixlefen.bilu.R
import com.ixlefen.bilu.activity.BindTiktokActivity
import com.ixlefen.bilu.activity.InviteActivity
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.component.CircleAvatar
import com.ixlefen.bilu.composeui.component.CustomDialog
import com.ixlefen.bilu.composeui.component.ShadowAlertDialog
import com.ixlefen.bilu.composeui.component.ShadowDialog
import com.ixlefen.bilu.composeui.component.StyledTextWithMultiplePlaceholders
import com.ixlefen.bilu.composeui.component.TextWithIconStart
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.FAFAFA
import com.ixlefen.bilu.composeui.theme.TriangleCutShape3
import com.ixlefen.bilu.composeui.theme.black6
import com.ixlefen.bilu.composeui.theme.black60
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.color5579C4
import com.ixlefen.bilu.composeui.theme.color6FA5FF
import com.ixlefen.bilu.composeui.theme.colorDA561C
import com.ixlefen.bilu.composeui.theme.colorDDDDDD
import com.ixlefen.bilu.composeui.theme.colorEA2C2F
import com.ixlefen.bilu.composeui.theme.colorF03750
import com.ixlefen.bilu.composeui.theme.colorF1F4FF
import com.ixlefen.bilu.composeui.theme.colorF54D5F
import com.ixlefen.bilu.composeui.theme.colorF8F8F8
import com.ixlefen.bilu.composeui.theme.colorFF3C82
import com.ixlefen.bilu.composeui.theme.colorFFA470
import com.ixlefen.bilu.composeui.theme.colorFFB038
import com.ixlefen.bilu.composeui.theme.colorFFECEC
import com.ixlefen.bilu.composeui.theme.colorStyle999999
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.composeui.theme.white80
import com.ixlefen.bilu.entity.FollowTaskColdInfo
import com.ixlefen.bilu.entity.MissionDetail
import com.ixlefen.bilu.entity.MissionInfo
import com.ixlefen.bilu.entity.MissionModel
import com.ixlefen.bilu.entity.PageInfoUserData
import com.ixlefen.bilu.entity.Remind
import com.ixlefen.bilu.manager.AnalyticsManager
import com.ixlefen.bilu.ui.mutualaid.MutualAidViewModel
import com.ixlefen.bilu.ui.setting.SettingActivity
import com.ixlefen.bilu.util.points
import com.ixlefen.bilu.util.time
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The follow route constant and the composable that draws one follower row:
// avatar, name, status badge or action button, signature and divider.

const val FOLLOWERS_ROUTE = "main/followers"

/**
 * Draws one mission row whose look depends on missionModel.status. Taps reach onFollowerItemClick
 * only through the outlined button (any status but 1) or the small pill (status 1). isFirst drops
 * the top padding and isLast drops the bottom divider, so a caller decides how rows join.
 */
@Composable
fun FollowItem(
    missionModel: MissionModel,
    modifier: Modifier = Modifier,
    isFirst: Boolean = false,
    isLast: Boolean = false,
    onFollowerItemClick: (MissionModel) -> Unit = {}
) {
    val context = LocalContext.current
    val status = missionModel.status
    // Only statuses 0 and 1 count as enabled. Status 2, any other number and null all dim the row.
    // Example: status 2 gives enabled false, row alpha 0.4 and a disabled button.
    val enabled = (status == 0 || status == 1)
    // The theme's primary color, reused below with different alphas for the button fill, the
    // border and the icon tint.
    val color = MaterialTheme.colorScheme.primary
    Column(
        modifier
            .background(Color.White)
            .padding(top = if (!isFirst) 16.dp else 0.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The alpha fades the avatar, name and button together when the row is disabled.
        // fillMaxWidth already pins the width, so the later size(78.dp) only settles the height at
        // 78dp.
        Row(
            Modifier
                .alpha(if (enabled) 1f else 0.4f)
                .fillMaxWidth()
                .size(78.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Stacks the avatar and a small icon_tiktok badge aligned to the bottom end of the
            // same 78dp square.
            Box(Modifier.size(78.dp)) {
                // A 1.5dp grey ring plus 2dp padding keeps the 72dp avatar inset inside the
                // circle.
                Box(
                    modifier = Modifier
                        .size(78.dp)
                        .clip(CircleShape)
                        .border(1.5.dp, colorDDDDDD, CircleShape)
                        .padding(2.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircleAvatar(
                        missionModel.avatar_url,
                        Modifier
                            .size(72.dp)
                            .clip(CircleShape)
                    )
                }
                Image(
                    painterResource(R.drawable.icon_tiktok),
                    "",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .clip(CircleShape),
                    contentScale = ContentScale.Fit
                )
            }
            Spacer(Modifier.width(16.dp))
            // weight(1f) gives the name and button all the width left after the 78dp avatar and
            // the 16dp spacer.
            Column(
                Modifier
                    .weight(1f)
                    .height(78.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // A null display name shows as blank, and a long name ends in an ellipsis on one
                // line.
                Text(
                    text = missionModel.tt_display_name ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = black80,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium)
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Status 1 gets the pill in the else branch. Every other status, null included,
                // gets the outlined button and, for most values, the badge.
                if (status != 1) {
                    // The wrapping Box lets the badge align to the button's top end and hang past
                    // it.
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // The disabled colors are set equal to the enabled ones, so a disabled
                        // button differs only through the row alpha and the icon tint. The corner
                        // radii are 22dp except the 12dp top-end corner, which sits under the
                        // badge.
                        OutlinedButton(
                            onClick = { onFollowerItemClick(missionModel) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(42.dp),
                            enabled = enabled,
                            shape = RoundedCornerShape(22.dp, 12.dp, 22.dp, 22.dp),
                            colors = ButtonDefaults.filledTonalButtonColors()
                                .copy(
                                    containerColor = color.copy(alpha = 0.08f),
                                    contentColor = color,
                                    disabledContainerColor = color.copy(alpha = 0.08f),
                                    disabledContentColor = color
                                ),
                            border = BorderStroke(1.dp, color.copy(alpha = 0.1f)),
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp)
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // Picks the drawable by status: 2 gives icon_in_progress, 0 gives
                                // icon_to_be_processed, and anything else (3, null) falls through
                                // to icon_already_complete. The disabled tint adds 0.4 alpha on
                                // top of the row's 0.4, so those icons draw at about 0.16.
                                Image(
                                    painter = painterResource(
                                        when (status) {
                                            2 -> R.drawable.icon_in_progress
                                            0 -> R.drawable.icon_to_be_processed
                                            else -> R.drawable.icon_already_complete
                                        }
                                    ),
                                    contentDescription = "",
                                    colorFilter = if (enabled) ColorFilter.tint(color) else ColorFilter.tint(
                                        color.copy(alpha = 0.4f)
                                    )
                                )
                                Spacer(Modifier.width(4.dp))
                                // The label follows the same mapping as the icon: 2 gives bl015, 0
                                // gives bl017, and all else gives bl016.
                                Text(
                                    text = when (status) {
                                        2 -> stringResource(R.string.bl015)
                                        0 -> stringResource(R.string.bl017)
                                        else -> stringResource(R.string.bl016)
                                    },
                                    style = MaterialTheme.typography.titleSmall
                                )
                            }
                        }
                        // The badge shows for every status except 2. Inside this branch status is
                        // never 1, so 0, null and any other value get it.
                        if (status != 2) {
                            // An offset of 4dp right and 10dp up makes the badge stick out past
                            // the button's top-end corner.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .offset(x = 4.dp, y = (-10).dp)
                            ) {
                                // A 3 by 7.5dp sliver in colorDA561C, cut by TriangleCutShape3 and
                                // pushed below the badge's bottom end. It is drawn before the
                                // gradient box, so the box paints over its top.
                                Spacer(Modifier
                                    .align(Alignment.BottomEnd)
                                    .offset(x = (-2).dp, y = 5.5.dp)
                                    .size(width = 3.dp, height = 7.5.dp)
                                    .background(colorDA561C, TriangleCutShape3()))
                                // The gradient pill runs through three colors from left to right,
                                // has 5dp corners, and holds the point icon and the bl037 text.
                                Box(
                                    modifier = Modifier
                                        .background(
                                            Brush.horizontalGradient(
                                                listOf(
                                                    colorF03750,
                                                    colorFF3C82,
                                                    colorFFA470
                                                )
                                            ),
                                            RoundedCornerShape(5.dp)
                                        )
                                        .padding(horizontal = 8.dp, vertical = 2.dp)
                                ) {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Image(
                                            painterResource(R.drawable.icon_point),
                                            ""
                                        )
                                        Spacer(Modifier.width(3.dp))
                                        Text(
                                            text = stringResource(R.string.bl037),
                                            color = Color.White,
                                            style = MaterialTheme.typography.labelMedium.copy(
                                                fontWeight = FontWeight.SemiBold
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The status-1 pill has its own clickable, so these rows still report taps.
                    // clickable comes before padding, so the padded area is part of the touch
                    // target.
                    Row(
                        modifier = Modifier
                            .background(colorF1F4FF, RoundedCornerShape(20.dp))
                            .clickable { onFollowerItemClick(missionModel) }
                            .padding(horizontal = 14.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Icon, bl031 label and arrow all use color5579C4, matching the label
                        // inside TaskDetailsDialog.
                        Image(painterResource(R.drawable.icon_being_tested), "")
                        Spacer(Modifier.width(4.dp))
                        Text(
                            text = stringResource(R.string.bl031),
                            color = color5579C4,
                            style = MaterialTheme.typography.titleSmall
                        )
                        Image(
                            painterResource(R.drawable.icon_right_arrow),
                            "",
                            Modifier.size(12.dp),
                            colorFilter = ColorFilter.tint(color5579C4)
                        )
                    }
                }
            }
        }
        // The signature block appears only for a non-null, non-empty signature, and its 12dp
        // spacer goes with it, so rows without one are shorter. It fades with the same alpha as
        // the row and is cut to two lines.
        missionModel.tt_signature?.takeIf { it.isNotEmpty() }?.let { signatureText ->
            Spacer(Modifier.height(12.dp))
            Text(
                text = signatureText.toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(if (enabled) 1f else 0.4f)
                    .background(colorF8F8F8, RoundedCornerShape(12.dp))
                    .padding(12.dp),
                color = black60,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // The 16dp bottom gap is always present. The divider is left out only for isLast, and
        // followerItemAt passes neither flag, so each row it builds gets the top padding and the
        // divider.
        Spacer(Modifier.height(16.dp))
        if (!isLast) HorizontalDivider(
            Modifier.fillMaxWidth(),
            0.5.dp,
            color = black6
        )
    }
}

/**
 * The stateful entry for the tab. It reads the view model, owns the three dialog flags, and turns
 * FollowScreen callbacks into view-model calls, activity starts or the caller's navigation
 * callbacks.
 */
@Composable
fun FollowRoute(
    modifier: Modifier = Modifier,
    checkIn: () -> Unit = {},
    followersClick: () -> Unit = {},
    followingClick: () -> Unit = {},
    shareClick: (String) -> Unit = {},
    jumpToLogin: () -> Unit = {},
    needLogin: () -> Unit = {},
    needBindTiktok: () -> Unit = {},
    viewModel: MutualAidViewModel = hiltViewModel(),
    showFollowRule: Boolean = false,
    followRuleDismiss: () -> Unit = {},
    helpClick: () -> Unit = {},
) {
    // LiveData is read as Compose state. Each value stays null until the first emission, which
    // FollowScreen accepts through its nullable parameters.
    val pageInfo = viewModel.missionPageInfo
        .observeAsState()

    val detailTask = viewModel.missionDetail
        .observeAsState()

    // The paged mission list. The same LazyPagingItems goes to FollowScreen and to every refresh
    // call, so refresh() acts on the list on screen.
    val missionRequest = viewModel.missionList
        .collectAsLazyPagingItems()

    val endTask = viewModel.taskColdInfo
        .observeAsState()

    // This scope belongs to the composition, so coroutines launched from callbacks or the resume
    // observer are cancelled when the route leaves it.
    val scope = rememberCoroutineScope()
    val loginState = viewModel.loginState.observeAsState()

    val tt_username = viewModel.tt_username.observeAsState()

    val remindState = viewModel.remind.observeAsState()

    val context = LocalContext.current

    // 任务叙述弹窗
    var showTaskDetails = remember {
        // These flags use plain remember rather than rememberSaveable, so an open dialog resets to
        // closed when the activity is recreated.
        mutableStateOf(false)
    }

    // 关注成功弹窗
    var showFollowingSuccess = remember {
        mutableStateOf(false)
    }

    // 任务完成，显示获得积分弹窗
    var showGainPoint = remember {
        mutableStateOf(false)
    }

    // Both observers below attach to this owner. When the owner changes, both DisposableEffects
    // remove their observer and register again on the new one.
    val lifecycle = LocalLifecycleOwner.current

    // Adds one observer per lifecycle owner and removes it when the owner changes or this leaves
    // composition. A newly added observer is brought up to the owner's current state, so onCreate
    // fires at once if the owner is already created.
    DisposableEffect(lifecycle) {

        // onCreate reads loginState and viewModel.tt_username at the moment it fires and needs
        // both a true login and a non-empty name. Example: loginState still null at that point
        // means no query.
        val observer = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                if (loginState.value == true) {
                    if (!viewModel.tt_username.value.isNullOrEmpty()) {
                        viewModel.queryPageInfo()
                    }
                }
            }
        }

        lifecycle.lifecycle.addObserver(observer)

        onDispose {
            lifecycle.lifecycle.removeObserver(observer)
        }
    }

    // rememberUpdatedState keeps onResumeRef pointing at the newest lambda, so the observer
    // registered once still sees current loginState and tt_username without registering again.
    val onResumeRef by rememberUpdatedState(newValue = {
        if (loginState.value == true) {
            if (!tt_username.value.isNullOrEmpty()) {
                viewModel.queryPageInfo()
            }
        }
    })

    // Holds the coroutine started on resume. A non-null value means a resume query has already run
    // since the last pause.
    val job = remember {
        mutableStateOf<Job?>(null)
    }

    // 处理监听登陆状态变化：恢复时启动任务，暂停时取消
    DisposableEffect(key1 = lifecycle) {

        val lifecycleCallback = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // Launches only when no job is held. The job stays stored after its block
                    // ends, so a second ON_RESUME without an ON_PAUSE between does not query
                    // again.
                    if (job.value == null){
                        job.value = scope.launch { onResumeRef.invoke() }
                    }
                }
                Lifecycle.Event.ON_PAUSE -> {
                    // Pausing cancels and clears the job, so the next ON_RESUME queries page info
                    // once more.
                    job.value?.cancel()
                    job.value =null
                }
                else -> {}
            }

        }
        lifecycle.lifecycle.addObserver(lifecycleCallback)

        onDispose { lifecycle.lifecycle.removeObserver(lifecycleCallback) }
    }

    // rememberSaveable keeps the last name seen across recreation, so a restored screen with the
    // same tt_username skips the check and reload below.
    var previousTt = rememberSaveable {
        mutableStateOf("")
    }

    // 检查抖音号名字变化
    LaunchedEffect(key1 = tt_username.value) {
        // A null tt_username still differs from the stored initial value, so the first run always
        // enters and reloads. Example: a first run with null stores the fallback, a change to
        // "abc" enters again, and a recreation with "abc" saved does nothing.
        if (previousTt.value != tt_username.value){
            previousTt.value = tt_username.value ?: ""

            // checkMission needs a login. The reload after it runs either way.
            if(loginState.value == true) {
                viewModel.checkMission()
            }

            // Waits 100ms after the check, then reloads the list, the cooldown and the page info
            // together.
            delay(100)
            followRouteRefresh(missionRequest, viewModel)

        }
    }

    val remind = remindState.value

    // Keyed on the remind value, so each new Remind reruns this effect. Only status 1 opens the
    // success dialog. Other statuses leave the flag as it is, so a dialog already open stays open.
    LaunchedEffect(key1 = remind) {
        when (remindState.value?.status == 1) {
            true -> {
                showFollowingSuccess.value = true
            }
            else -> {}
        }
    }

    // Each callback below either flips a dialog flag or forwards to a followRoute helper. The
    // dialogs chain: dismissing the success dialog logs an event, closes it and opens the points
    // dialog, and dismissing that reloads everything through followRouteRefresh.
    FollowScreen(
        modifier = modifier,
        onFollowerItemClick = {
            when (loginState.value){
                true -> {
                    // The event is logged only for logged-in taps. The mission click itself runs
                    // for everyone, with needLogin and needBindTiktok passed along to
                    // followRouteMissionClick.
                    AnalyticsManager.logEvent("已登录用户_点击去关注")
                }
                else -> {}
            }

            scope.launch {
                // Runs inside scope, so it may suspend. It receives the paging items and both
                // dialog flags, not their values.
                followRouteMissionClick(
                    it,
                    viewModel,
                    needLogin,
                    needBindTiktok,
                    context,
                    missionRequest,
                    showFollowingSuccess = showFollowingSuccess,
                    showTaskDetails = showTaskDetails
                )
            }
        },
        missionPageIfo = pageInfo.value,
        lazyPagingItems = missionRequest,
        pullRefresh = {
            followRouteRefresh(missionRequest, viewModel)
        },
        taskColdInfo = endTask.value,
        missionDetail = detailTask.value,
        jumpToFollow = { target ->
            followRouteJumpToFollow(context, target)
        },
        quitMission = { detail ->
            scope.launch {
                // Quitting passes on the detail shown in the details dialog, together with its
                // flag and the paging list.
                followRouteQuitMission(detail, viewModel, showTaskDetails, missionRequest)
            }
        },
        showTaskDetails = showTaskDetails.value,
        showFollowingSuccess = showFollowingSuccess.value,
        showGainPoint = showGainPoint.value,

        taskDetailDismiss = {
            showTaskDetails.value = false
        },

        followerSuccessDismiss = {

            AnalyticsManager.logEvent("已登录用户_点击去关注_检测成功_用户打开红包")

            showFollowingSuccess.value = false
            showGainPoint.value = true
        },
        gainPointDismiss = {
            showGainPoint.value = false
            followRouteRefresh(missionRequest, viewModel)
        },
        remind = remindState.value,
        showFollowRule = showFollowRule,
        followRuleDismiss = followRuleDismiss,

        helpClick = helpClick,
        // 邀请按钮
        inviteClick = {

            when(loginState.value){
                // Logged-in branch. A null or empty tt_username opens BindTiktokActivity instead
                // of the invite page.
                true -> {
                    when(tt_username.value.isNullOrEmpty()){
                        true -> {
                            followRouteToBindTiktok(context = context)
                        }
                        else -> {

                            // The event is logged just before InviteActivity starts, so only
                            // bound, logged-in users produce it.
                            AnalyticsManager.logEvent("关注_进入邀请页面")

                            context.startActivity(Intent(context,InviteActivity::class.java))
                        }
                    }
                }
                else -> {
                    // A loginState of false or still null both end here.
                    needLogin()
                }
            }
        },
        avatarClick = {
            when(loginState.value){
                // Same gate as the invite button. A bound user goes to SettingActivity.
                true -> {
                    when(tt_username.value.isNullOrEmpty()){
                        true -> {
                            followRouteToBindTiktok(context = context)
                        }
                        else -> {
                            followRouteToSetting(context = context)
                        }
                    }
                }
                else -> {
                    needLogin()
                }
            }
        },

        cardClick = {
            when(loginState.value){
                true -> {
                    // A logged-in user with no name gets the bind screen. Otherwise the caller's
                    // followingClick runs.
                    when(tt_username.value.isNullOrEmpty()){
                        true -> {
                            followRouteToBindTiktok(context = context)
                        }
                        else -> {
                            // the points earned by following open the accounts followed
                            followingClick()
                        }
                    }
                }
                else -> {
                    // Same fallback as the other two gates when there is no login.
                    needLogin()
                }
            }
        }
    )

}

/**
 * Reloads the paged mission list from its first page, with the cooldown and page info.
 */
internal fun followRouteRefresh(
    lazyPagingItems: LazyPagingItems<MissionModel>,
    viewModel: MutualAidViewModel,
) {
    // refresh() only asks paging to reload from the start and returns at once. The two queries
    // after it do not wait for the reload.
    lazyPagingItems.refresh()
    // the cooldown and the page info above the list are read again too
    viewModel.queryTaskColdInfo()
    viewModel.queryPageInfo()

}

/**
 * An explicit intent started from the given context, shared by the invite, avatar and card gates.
 */
private fun followRouteToBindTiktok(context: Context) {
    context.startActivity(Intent(context, BindTiktokActivity::class.java))
}

/**
 * Reached only from avatarClick, for a logged-in user with a non-empty tt_username.
 */
private fun followRouteToSetting(context: Context) {
    context.startActivity(Intent(context, SettingActivity::class.java))
}

/**
 * Opens profileUri with ACTION_VIEW, so any app that handles the link can show it. An empty
 * string, which FollowScreen sends when the detail or its tt_profile_url is null, only shows a
 * short toast.
 */
internal fun followRouteJumpToFollow(context: Context, profileUri: String) {
    when (profileUri.isEmpty()) {
        true -> {
            Toast.makeText(context, "异常点击!", Toast.LENGTH_SHORT).show()
        }
        else -> {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(profileUri)))
        }
    }
}

/**
 * FollowScreen always composes this dialog. Visibility comes through showDialog, and
 * targetPosition is the help icon's window position, measured by FollowTitle.
 */
@Composable
fun FollowRuleDialog(
    onDismiss: () -> Unit,
    showDialog: Boolean = false,
    targetPosition: IntOffset = IntOffset.Zero
) {
    CustomDialog(showDialog, onDismiss, targetPosition) {
        Column(modifier = Modifier.padding(32.dp)) {
            Text(
                text = stringResource(R.string.bl024),
                modifier = Modifier.fillMaxWidth(),
                color = black80,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.bl025),
                modifier = Modifier.fillMaxWidth(),
                color = black80,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium)
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The button only calls onDismiss. The flag it should clear lives with the caller, as
            // showFollowRule and followRuleDismiss reach FollowRoute from outside.
            FilledTonalButton(
                onClick = { onDismiss() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
            ) {
                Text(text = stringResource(android.R.string.ok))
            }
        }
    }
}

/**
 * Stateless apart from the help icon position and the refresh flag. Every parameter has a default,
 * so it can be composed with no data, as PreviewFollowScreen does.
 */
@Composable
fun FollowScreen(
    modifier: Modifier = Modifier,
    onFollowerItemClick: (MissionModel) -> Unit = {},
    missionPageIfo: MissionInfo? = null,
    lazyPagingItems: LazyPagingItems<MissionModel>? = null,
    pullRefresh: () -> Unit = {},
    taskColdInfo: FollowTaskColdInfo? = null,
    missionDetail: MissionDetail? = null,
    jumpToFollow: (String) -> Unit = {},
    quitMission: (MissionDetail?) -> Unit = {},
    showTaskDetails: Boolean = false,
    showFollowingSuccess: Boolean = false,
    showGainPoint: Boolean = false,
    taskDetailDismiss: () -> Unit = {},
    followerSuccessDismiss: () -> Unit = {},
    gainPointDismiss: () -> Unit = {},
    remind: Remind? = null,
    showFollowRule: Boolean = false,
    followRuleDismiss: () -> Unit = {},
    helpClick: () -> Unit = {},
    inviteClick: () -> Unit = {},
    avatarClick: () -> Unit = {},
    cardClick: () -> Unit = {},
) {
    // The help icon's window position in whole pixels. FollowTitle updates it on each layout pass
    // and FollowRuleDialog receives it.
    val componentPosition = remember {
        mutableStateOf(IntOffset.Zero)
    }
    // A local refresh flag that is not tied to the paging load state.
    val refreshing = remember {
        mutableStateOf(false)
    }
    // Drives the list layout below. It is 0 when no paging items are passed, so the invite item
    // shows alone.
    val postCount = lazyPagingItems?.itemCount ?: 0
    val coroutine = rememberCoroutineScope()
    // A pull sets refreshing, calls pullRefresh (followRouteRefresh in FollowRoute), then
    // pullRefreshJob clears the flag after 1000ms. The indicator therefore shows for about a
    // second, however long the reload takes.
    val state = rememberPullRefreshState(refreshing = refreshing.value, onRefresh = {
        refreshing.value = true
        pullRefresh()
        coroutine.launch {
            pullRefreshJob(refreshing)
        }
    })

    // Composed every time. Whether it shows depends only on showFollowRule.
    FollowRuleDialog(
        onDismiss = followRuleDismiss,
        showFollowRule,
        componentPosition.value
    )
    // The follow tap turns the detail into its tt_profile_url, or into an empty string when the
    // detail or the URL is null. FollowRoute turns an empty string into a toast.
    if (showTaskDetails) {
        TaskDetailsDialog(
            taskDetailDismiss, quitMission, {
                jumpToFollow(it?.tt_profile_url ?: "")
            }, missionDetail
        )
    }
    // Both dialogs read the same remind. FollowRoute swaps this one for GainPointDialog when it is
    // dismissed.
    if (showFollowingSuccess) {
        FollowingSuccessDialog(
            onDismiss = followerSuccessDismiss,
            remind = remind,
        )
    }
    // Shown after the success dialog. Its dismiss reloads the list, the cooldown and the page
    // info.
    if (showGainPoint) {
        GainPointDialog(onDismiss = gainPointDismiss, remind = remind)
    }

    // The children stack: a 218dp gradient band, the bg_follow_top image 70dp down, then the
    // content column on top. The infinite offsets in the gradient resolve to the band's bounds, so
    // the colors run diagonally from bottom-left to top-right.
    Box(
        modifier = modifier.background(MaterialTheme.colorScheme.background)
    ) {
        //顶部渐变色
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(218.dp)
                .background(
                    Brush.linearGradient(
                        listOf(
                            colorF54D5F,
                            colorEA2C2F
                        ),
                        start = Offset(0f, Float.POSITIVE_INFINITY),
                        end = Offset(Float.POSITIVE_INFINITY, 0f)
                    )
                )
        )

        Image(
            painter = painterResource(R.drawable.bg_follow_top),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = 70.dp)
        )

        // safeDrawingPadding keeps the title and list clear of system bars while the gradient
        // behind them still draws edge to edge. The help icon's position comes from
        // localToWindow(Offset.Zero), its top-left corner in window pixels, rounded to an
        // IntOffset.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding(),
            verticalArrangement = Arrangement.Top,
        ) {
            //标题
            FollowTitle(helpClick = {
                helpClick()
            }, helpGloballyPositioned = {
                val position = it.localToWindow(Offset.Zero)
                componentPosition.value = IntOffset(position.x.roundToInt(), position.y.roundToInt())
            })
            // pullRefresh wraps the card, the banner and the list. A pull that the list does not
            // use for its own scrolling, such as one at the top of the list, triggers onRefresh.
            Box(
                modifier = Modifier
                    .pullRefresh(state)
            ) {
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    Spacer(modifier = Modifier.height(24.dp))
                    // The header gets earn_points and user_data, which are both null until page
                    // info arrives. The card then shows blanks and a points value of 0.
                    FollowerInfoCard(
                        Modifier.padding(horizontal = 20.dp),
                        avatarClick,
                        cardClick,
                        missionPageIfo?.earn_points,
                        missionPageIfo?.user_data
                    )
                    Spacer(modifier = Modifier.height(26.dp))
                    // A white sheet with 16dp rounded top corners holds the cooldown banner. The
                    // list below has its own white rows.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(
                                    topStart = 16.dp,
                                    topEnd = 16.dp
                                )
                            )
                            .padding(horizontal = 28.dp)
                            .padding(top = 20.dp, bottom = 20.dp)
                    ) {
                        // The static bl260 banner shows when there is no cooldown info, no
                        // countdown, or a countdown of 0 or less. The comparison with 0 runs only
                        // after the null checks pass.
                        if (taskColdInfo == null || taskColdInfo.countdown == null || taskColdInfo.countdown <= 0) {
                            TextWithIconStart(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(
                                        color = colorFFECEC,
                                        shape = RoundedCornerShape(8.dp)
                                    )
                                    .padding(horizontal = 12.dp, vertical = 6.dp),
                                text = stringResource(R.string.bl260),
                                style = MaterialTheme.typography.bodySmall,
                                textColor = Color.Black
                            ) {
                            }
                        } else {
                            // countdown_tips is split on "__". The text before the first marker
                            // goes first, countdown.time goes in the middle, and the text after
                            // the marker goes last. Example: "Wait __ more" gives "Wait " + time +
                            // " more". With "a__b__c" the "c" is dropped. Tips without a marker
                            // put the whole text before the time, and null tips show the time
                            // alone.
                            val split = taskColdInfo.countdown_tips?.split("__")
                            Text(
                                text = buildAnnotatedString {
                                    append(split?.getOrNull(0) ?: "")
                                    append(taskColdInfo.countdown?.time ?: "")
                                    val str = split?.getOrNull(1)
                                    if (!str.isNullOrEmpty()) {
                                        append(str)
                                    }
                                },
                                color = Color.Black,
                                style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Normal),
                                modifier = Modifier
                                    .background(color = colorFFECEC, shape = RoundedCornerShape(8.dp))
                                    .padding(horizontal = 12.dp, vertical = 6.dp)
                            )
                        }
                    }
                    // The layout depends on postCount: the invite entry comes after short lists
                    // and after the second row of longer ones.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // An empty list shows only the invite card followed by the bl296 text.
                        if (postCount == 0) {
                            item {
                                followInviteItem(inviteClick = { inviteClick() })
                            }
                        } else if (postCount < 3) {
                            // One or two missions: all rows, then the footer with isLast true, so
                            // bl296 appears above its invite card.
                            items(postCount) {
                                followerItemAt(lazyPagingItems, onFollowerItemClick, it)
                            }
                            item {
                                followInviteFooter(inviteClick = { inviteClick() }, isLast = true)
                            }
                        } else {
                            // Three or more missions: rows 0 and 1, the footer without bl296, then
                            // the rest. Example: postCount 5 gives rows 0 and 1, the footer, then
                            // rows 2, 3 and 4.
                            items(2) {
                                followerItemAt(lazyPagingItems, onFollowerItemClick, it)
                            }
                            item {
                                followInviteFooter(inviteClick = { inviteClick() }, isLast = false)
                            }
                            // the first two followers are already shown above the invite footer
                            items(postCount - 2) {
                                // Index it + 2 continues after the two rows placed above the
                                // footer, so no mission is skipped or shown twice.
                                followerItemAt(lazyPagingItems, onFollowerItemClick, it + 2)
                            }
                        }
                        // A 20dp end spacer so the last row or footer does not touch the bottom
                        // edge.
                        item {
                            Spacer(modifier = Modifier.height(20.dp))
                        }
                    }
                }
                // Drawn after the list, so it sits above it at the top center of the pull area.
                PullRefreshIndicator(
                    refreshing = refreshing.value,
                    state,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
        }
    }
}

/**
 * Only clears the flag after a fixed 1000ms. If the coroutine is cancelled during the delay, the
 * flag is left as it was.
 */
suspend fun pullRefreshJob(refreshing: MutableState<Boolean>) {
    delay(1000)
    refreshing.value = false
}

/**
 * Uses get rather than peek, so paging is told which index is on screen and can load further pages
 * as rows compose. A not-yet-loaded index returns null and is drawn from an all-null MissionModel.
 * Its null status makes a dimmed row with the bl016 label.
 */
@Composable
private fun followerItemAt(
    lazyPagingItems: LazyPagingItems<MissionModel>?,
    onFollowerItemClick: (MissionModel) -> Unit,
    index: Int
) {
    // The onFollowerItemClick wrapper passes the clicked model straight through. No isFirst or
    // isLast flag is passed.
    FollowItem(lazyPagingItems?.get(index) ?: MissionModel(null, null, null, null, null, null, null, null), onFollowerItemClick = {
        onFollowerItemClick.invoke(it)
    })
}

/**
 * Content for an empty list: the invite card with 28dp side padding, then the bl296 text 40dp
 * below it.
 */
@Composable
fun followInviteItem(inviteClick: () -> Unit) {
    Column {
        InviteItem(
            modifier = Modifier
                .padding(horizontal = 28.dp),
            inviteClick = { inviteClick() })
        Text(
            modifier = Modifier
                .padding(top = 40.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.bl296),
            textAlign = TextAlign.Center,
            color = colorStyle999999,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * The footer used once the list has rows. The invite card has 20dp vertical padding to separate it
 * from the rows around it.
 */
@Composable
fun followInviteFooter(inviteClick: () -> Unit, isLast: Boolean) {
    Column {
        // Only after the last task does the list say there are no more.
        if (isLast) Text(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.bl296),
            textAlign = TextAlign.Center,
            color = colorStyle999999,
            style = MaterialTheme.typography.bodySmall,
        )
        InviteItem(
            modifier = Modifier
                .padding(vertical = 20.dp, horizontal = 28.dp),
            inviteClick = { inviteClick() })
    }
}

/**
 * A 44dp bar with the white-tinted title image centered and the help icon at the end. The help
 * icon's layout coordinates are handed out so a dialog can be placed against it.
 */
@Composable
fun FollowTitle(modifier: Modifier = Modifier,
                helpClick: () -> Unit = {},
                helpGloballyPositioned: (LayoutCoordinates) -> Unit = {}) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_app_title),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.Center),
            colorFilter = ColorFilter.tint(Color.White)
        )
        // padding comes before clickable, so the 20dp end gap is not tappable.
        // onGloballyPositioned runs after every layout change, so the stored position follows the
        // icon if the bar moves.
        Image(
            painter = painterResource(id = R.drawable.icon_help_black),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 20.dp)
                .clickable {
                    helpClick()
                }
                .onGloballyPositioned { helpGloballyPositioned(it) },
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}

// Follower card: avatar with badge, nickname and display name, and a clickable points row.
@Composable
fun FollowerInfoCard(
    modifier: Modifier = Modifier,
    avatarClick: () -> Unit = {},
    cardClick: () -> Unit = {},
    points: Int? = null,
    userData: PageInfoUserData? = null,
) {
    // A null userData or avatar reaches CircleAvatar as null.
    val avatar = userData?.avatar
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.fillMaxWidth()
    ) {
        Box{
            // clip comes before clickable, so the ripple stays inside the circle. The 2dp white
            // border is drawn after both.
            CircleAvatar(
                imageUrl = avatar,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickable { avatarClick() }
                    .border(2.dp, Color.White, CircleShape),
            )
            // A 16dp badge overlapping the avatar's bottom end.
            Image(
                painter = painterResource(R.drawable.icon_tiktok_user),
                modifier = Modifier
                    .size(16.dp)
                    .clip(CircleShape)
                    .align(Alignment.BottomEnd),
                contentDescription = null
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f) lets the two name lines take the space between the avatar and the points
        // pill, cutting long names with an ellipsis.
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .weight(1f)
        ) {
            Text(
                text = userData?.nickname ?: "",
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontFamily = gilroyFont
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = userData?.tt_display_name ?: "",
                style = MaterialTheme.typography.labelSmall,
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // A translucent white pill. clickable comes before padding, so the whole pill, padding
        // included, calls cardClick.
        Row(
            modifier = Modifier
                .background(Color.White.copy(alpha = 0.12f), RoundedCornerShape(12.dp))
                .clickable { cardClick() }
                .padding(horizontal = 10.dp, vertical = 7.dp)
            ,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_app_coin),
                contentDescription = ""
            )
            Spacer(Modifier.width(2.dp))
            // A null points value shows "0" without formatting.
            Text(
                text = stringResource(R.string.bl037) + " " + (points?.points ?: "0"),
                style = MaterialTheme.typography.labelMedium.copy(color = Color.White, fontWeight = FontWeight.Medium),
            )
            Spacer(Modifier.width(9.dp))
        }
    }
}

// Dialog confirming that a follow succeeded, with the followed user's avatar on top.
@Composable
fun FollowingSuccessDialog(onDismiss: () -> Unit, remind: Remind? = null) {
    // Two layers: a white card moved down by padding and the followed user's avatar drawn over its
    // top edge.
    ShadowDialog(onDismiss) {
        Box(Modifier.fillMaxWidth()) {
            // The 34dp top padding is half of the 68dp avatar, so the avatar aligned to TopCenter
            // of the outer Box sits half above the card.
            Box(Modifier.fillMaxWidth().padding(top = 34.dp).background(Color.White, RoundedCornerShape(20.dp))) {

                // The background artwork is centered and pushed 100dp down. It is composed before
                // the column, so the text and button paint over it.
                Image(
                    painter = painterResource(id = R.drawable.bg_follow_success),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .padding(top = 100.dp)

                )

                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(modifier = Modifier.height(36.dp))
                    // A null remind or display name shows as blank. The 36dp spacer above leaves
                    // room for the lower half of the avatar.
                    Text(
                        text = remind?.tt_display_name ?: "",
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
                        color = black80,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold)
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    Text(
                        text = stringResource(R.string.bl029),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
                        color = Color.Black,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineSmall.copy(
                            fontWeight = FontWeight.Bold,
                            fontFamily = gilroyFont
                        )
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    Image(
                        painter = painterResource(id = R.drawable.image_following_success),
                        contentDescription = "",
                        modifier = Modifier.padding(horizontal = 32.dp),
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // Calls onDismiss. In FollowRoute that logs an event and opens
                    // GainPointDialog.
                    BiluCornerButton(
                        onClick = onDismiss,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).height(52.dp)
                    ) {
                        Text(stringResource(R.string.open_reward))
                    }

                    Spacer(modifier = Modifier.height(32.dp))
                }

            }

            // Composed after the card, so it draws on top. The 6dp white border separates it from
            // the card edge, and a null avatar_url is passed as an empty string.
            CircleAvatar(
                remind?.avatar_url ?: "",
                modifier = Modifier.size(68.dp).clip(CircleShape)
                    .border(6.dp, color = Color.White, shape = CircleShape)
                    .align(Alignment.TopCenter)
            )
        }

    }
}

@Composable
fun GainPointDialog(onDismiss: () -> Unit, remind: Remind? = null) {
    // The reward is turned into text by toString. Without a reward the space-padded " 0 " is used,
    // and that string is what gets styled below.
    val firstPlaceHolder = remind?.reward?.toString() ?: " 0 "
    val template = stringResource(id = R.string.bl239)
    // The 20dp rounded clip is passed to ShadowAlertDialog as its modifier.
    val backgroundShaper = Modifier.clip(RoundedCornerShape(20.dp))
    ShadowAlertDialog(
        { onDismiss() },
        {
            // The only button. It calls onDismiss, which in FollowRoute closes the dialog and
            // reloads the data.
            BiluCornerButton(onClick = onDismiss,
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp)
                            .padding(bottom = 32.dp)
                            .height(52.dp)
            ) { Text(stringResource(android.R.string.ok)) }
        },
        backgroundShaper,
        {},
        {
            Text("")
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image above the highlighted text, centered by the column.
                Image(
                    painter = painterResource(id = R.drawable.image_gain_points),
                    contentDescription = ""
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Highlights the reward amount inside the localized template text
                Text(
                    text = StyledTextWithMultiplePlaceholders(
                        template, arrayOf(
                            firstPlaceHolder to SpanStyle(color = colorFFB038)
                        )
                    ),
                    color = black80,
                    style = MaterialTheme.typography.headlineSmall.copy(
                        fontWeight = FontWeight.Bold,
                        fontFamily = gilroyFont
                    )
                )
            }
        }
    )
}

/**
 * Two previews of the same dialog without a remind, so the " 0 " fallback is shown. The second
 * uses a landscape device spec and the ar locale, which checks a right-to-left layout.
 */
@Preview(name = "preview")
@Preview(
    name = "AC",
    device = "spec:parent=pixel_5,orientation=landscape",
    locale = "ar"
)
@Composable
private fun GainPointDialogPreview() {
    GainPointDialog(
        onDismiss = { },
    )
}

// Bold value line, optionally followed by an icon, with a smaller label below it.
@Composable
fun MyFollowInfo(
    modifier: Modifier = Modifier,
    value: String = "",
    label: String = "",
    click: () -> Unit = {},
    showIcon: Boolean = false
) {
    // Text only, with no reaction to taps: the click parameter is never attached to any element.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // lineHeight 20sp keeps the large bold value close to the label under it. Long values
            // are cut to one line.
            Text(
                text = value,
                style = MaterialTheme.typography.headlineSmall.copy(
                    fontWeight = FontWeight.Bold,
                    fontFamily = gilroyFont,
                    lineHeight = 20.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The optional icon goes right after the value in the same row, centered vertically.
            if (showIcon){
                Image(painter = painterResource(id = R.drawable.icon_label_gorw_up), contentDescription = null)
            }
        }
        // The label uses white80, so it reads against the dark header background.
        Text(
            text = label,
            color = white80,
            style = MaterialTheme.typography.bodySmall,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/** Follow counts shown in the previews: how many the user follows and how many follow them. */
data class PageData(val followingCount: Int = 0, val followerCount: Int = 0)

// The two counts side by side, each a MyFollowInfo.
@Composable
fun MyFollowCard(modifier: Modifier = Modifier, model: PageData) {
    /**
     * 32dp between the two entries.
     */
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(32.dp)) {
        // Counts are printed through toString without grouping, so 100000 shows as "100000", as
        // PreviewDialog2 renders.
        MyFollowInfo(value = model.followingCount.toString(), label = "Following")
        MyFollowInfo(value = model.followerCount.toString(), label = "Followers")
    }
}

/**
 * Despite its name, this renders MyFollowInfo with short sample strings.
 */
@Preview
@Composable
fun PreviewTaskDetailDialog() {
    BiluTheme {
        MyFollowInfo(label ="00",  value = "0w" )
    }
}

/**
 * A following count left at its default 0 next to 100 followers.
 */
@Preview
@Composable
fun PreviewDialog(){
    BiluTheme {
        MyFollowCard(model = PageData(followerCount = 100))
    }
}

/**
 * A large follower count, to see how unformatted digits fit.
 */
@Preview
@Composable
fun PreviewDialog2(){
    BiluTheme {
        MyFollowCard(model = PageData(followingCount = 10, followerCount = 100000))
    }
}

/**
 * FollowScreen with every default: no paging items, so the invite item shows, and no cooldown
 * info, so the bl260 banner shows.
 */
@Composable
fun PreviewFollowScreen(){
    BiluTheme {
        FollowScreen()
    }
}

/**
 * The mission detail dialog. The finish button only dismisses, the underlined text asks to quit
 * the mission, and tapping the account card calls goToFollow. Each callback receives the same
 * possibly-null detail.
 */
@Composable
fun TaskDetailsDialog(
    onDismiss: () -> Unit,
    quitMission: (MissionDetail?) -> Unit,
    goToFollow: (MissionDetail?) -> Unit,
    detail: MissionDetail?,
) {
    // The lambdas are named here, unlike in GainPointDialog. Two buttons share the confirm slot,
    // the filled one above the quit link.
    ShadowAlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            BiluCornerButton(
                onClick = { onDismiss() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
                    .height(48.dp),
                text = { Text(stringResource(R.string.common_button_finished)) },
            )
            TextButton(
                onClick = { quitMission(detail) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
                    .padding(top = 12.dp)
                    .padding(bottom = 32.dp)
                    .height(32.dp),
                contentPadding = PaddingValues(0.dp),
                content = {
                    Text(
                        stringResource(R.string.bl144),
                        style = MaterialTheme.typography.bodySmall.copy(
                            textDecoration = TextDecoration.Underline,
                            color = color6FA5FF,
                        )
                    )
                },
            )
        },
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp)),
        title = {
            Text(stringResource(R.string.bl006))
        },
        text = {
            Text("")
            // Account card: tapping it opens the account to follow
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .background(FAFAFA, RoundedCornerShape(8.dp))
                    .border(1.dp, black6, RoundedCornerShape(8.dp))
                    .clickable { goToFollow(detail) }
                    .padding(horizontal = 12.dp, vertical = 18.dp),
            ) {
                // A 47dp ring with 2dp padding around the avatar, and an 18dp icon_tiktok badge at
                // the bottom end, lifted 3.5dp.
                Box(
                    modifier = Modifier.size(47.dp),
                ) {
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .size(47.dp)
                            .clip(CircleShape)
                            .border(1.dp, colorDDDDDD, CircleShape)
                            .padding(2.dp),
                    ) {
                        CircleAvatar(
                            imageUrl = detail?.avatar_url,
                            modifier = Modifier
                                .size(44.dp)
                                .clip(CircleShape),
                        )
                    }
                    Image(
                        painter = painterResource(R.drawable.icon_tiktok),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(bottom = 3.5.dp)
                            .size(18.dp)
                            .clip(CircleShape)
                            .align(Alignment.BottomEnd)
                    )
                }
                Spacer(Modifier.width(8.dp))
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // A null detail or display name shows as blank on one line.
                    Text(
                        text = detail?.tt_display_name ?: "",
                        color = black80,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontWeight = FontWeight.Medium,
                        ),
                    )
                    Spacer(Modifier.height(4.dp))
                    // The same bl031 label and colors as the status-1 pill in FollowItem, so the
                    // two screens match.
                    Text(
                        stringResource(R.string.bl031),
                        modifier = Modifier
                            .background(colorF1F4FF, RoundedCornerShape(20.dp))
                            .padding(horizontal = 7.dp, vertical = 3.dp),
                        color = color5579C4,
                        style = MaterialTheme.typography.labelSmall.copy(
                            fontSize = 12.sp,
                        ),
                    )
                }
                // A trailing arrow that hints the whole card can be tapped.
                Image(
                    painterResource(R.drawable.icon_arrow_right),
                    contentDescription = "",
                )
            }
        },
    )
}

/**
 * Registers FollowRoute as a navigation destination. hiltViewModel, the default used inside
 * FollowRoute, is scoped to this destination's back-stack entry. shareClick takes String?, which
 * Kotlin accepts where FollowRoute expects (String) -> Unit.
 */
fun NavGraphBuilder.followersScreen(
    modifier: Modifier = Modifier,
    checkIn: () -> Unit = {},
    followersClick: () -> Unit = {},
    followingClick: () -> Unit = {},
    shareClick: (String?) -> Unit = {},
    needLogin: () -> Unit = {},
    needBindTiktok: () -> Unit = {},
    jumpToFollow: (String?) -> Unit = {},
    showFollowRule: Boolean = false,
    followRuleDismiss: () -> Unit = {},
    helpClick: () -> Unit = {}
) {
    // This literal matches FOLLOWERS_ROUTE, so the destination and navigateToFollowers resolve to
    // the same route.
    composable(route = "main/followers") {
        FollowRoute(
            modifier = modifier,
            checkIn = checkIn,
            followersClick = followersClick,
            followingClick = followingClick,
            shareClick = shareClick,
            needLogin = needLogin,
            needBindTiktok = needBindTiktok,
            showFollowRule = showFollowRule,
            followRuleDismiss = followRuleDismiss,
            helpClick = helpClick
        )
    }
}

/**
 * Navigates to the same literal route. The navOptions from the caller decide back-stack handling.
 */
fun NavController.navigateToFollowers(navOptions: NavOptions) =
    this.navigate("main/followers", navOptions)
