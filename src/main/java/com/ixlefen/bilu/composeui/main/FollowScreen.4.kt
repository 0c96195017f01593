package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.paging.compose.LazyPagingItems
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.TextWithIconStart
import com.ixlefen.bilu.composeui.theme.colorEA2C2F
import com.ixlefen.bilu.composeui.theme.colorF54D5F
import com.ixlefen.bilu.composeui.theme.colorFFECEC
import com.ixlefen.bilu.composeui.theme.colorStyle999999
import com.ixlefen.bilu.entity.FollowTaskColdInfo
import com.ixlefen.bilu.entity.MissionDetail
import com.ixlefen.bilu.entity.MissionInfo
import com.ixlefen.bilu.entity.MissionModel
import com.ixlefen.bilu.entity.Remind
import com.ixlefen.bilu.util.time
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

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
    quitMission: (MissionDetail) -> Unit = {},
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
    // This holds the title's window position in whole pixels. It is updated from FollowTitle's
    // positionChange and passed to FollowRuleDialog.
    val componentPosition = remember {
        mutableStateOf(IntOffset.Zero)
    }
    val refreshing = remember {
        mutableStateOf(false)
    }
    // This is 0 when lazyPagingItems is null, which selects the invite-only layout.
    val postCount = lazyPagingItems?.itemCount ?: 0
    val coroutine = rememberCoroutineScope()
    // refreshing is set to true before pullRefresh() is called so the indicator stays shown. The
    // launched job is the only place that sets it back to false.
    val state = rememberPullRefreshState(refreshing = refreshing.value, onRefresh = {
        refreshing.value = true
        pullRefresh()
        coroutine.launch {
            pullRefreshJob(refreshing)
        }
    })

    // This is always composed and receives showFollowRule, unlike the other dialogs, which are
    // composed only while their flag is true.
    FollowRuleDialog(
        onDismiss = followRuleDismiss,
        showFollowRule,
        componentPosition.value
    )
    if (showTaskDetails) {
        TaskDetailsDialog(
            taskDetailDismiss, quitMission, {
                // A null detail or profile URL is passed on as an empty string.
                jumpToFollow(it?.tt_profile_url ?: "")
            }, missionDetail
        )
    }
    if (showFollowingSuccess) {
        FollowingSuccessDialog(
            onDismiss = followerSuccessDismiss,
            remind = remind,
        )
    }
    if (showGainPoint) {
        GainPointDialog(onDismiss = gainPointDismiss, remind = remind)
    }

    // The gradient's infinite offsets resolve to the Spacer's bounds, so the colour runs
    // diagonally from bottom-left to top-right.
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

        Column(
            modifier = modifier
                .fillMaxSize()
                .safeDrawingPadding(),
            verticalArrangement = Arrangement.Top,
        ) {
            //标题
            FollowTitle(helpClick = {
                helpClick()
            }, positionChange = {
                val position = it.localToWindow(Offset.Zero)
                componentPosition.value = IntOffset(position.x.roundToInt(), position.y.roundToInt())
            })
            Box(
                modifier = Modifier
                    .pullRefresh(state)
            ) {
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    Spacer(modifier = Modifier.height(24.dp))
                    FollowerInfoCard(
                        Modifier.padding(horizontal = 20.dp),
                        avatarClick,
                        cardClick,
                        missionPageIfo?.earn_points,
                        missionPageIfo?.user_data
                    )
                    Spacer(modifier = Modifier.height(26.dp))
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
                        // The static hint shows when there is no cold info or when countdown is
                        // null, zero or negative. The countdown text shows only for a positive
                        // countdown.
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
                            // countdown_tips uses "__" to mark where the formatted countdown goes.
                            // For example, "A__B" renders as A, then the time, then B. Tips
                            // without "__" render the whole text followed by the time, and null
                            // tips render only the time.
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
                    LazyColumn(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // List layout by postCount: 0 shows only the invite item; 1 or 2 show
                        // every follower and then the footer; 3 or more show two followers, the
                        // footer, then the rest. For example, postCount 5 gives indices 0, 1,
                        // footer, 2, 3, 4.
                        if (postCount == 0) {
                            item {
                                followInviteItem(inviteClick = { inviteClick() })
                            }
                        } else if (postCount < 3) {
                            items(postCount) {
                                followerItemAt(lazyPagingItems, onFollowerItemClick, it)
                            }
                            item {
                                followInviteFooter(inviteClick = { inviteClick() })
                            }
                        } else {
                            items(2) {
                                followerItemAt(lazyPagingItems, onFollowerItemClick, it)
                            }
                            item {
                                followInviteFooter(inviteClick = { inviteClick() })
                            }
                            // the first two followers are already shown above the invite footer
                            items(postCount - 2) {
                                // Offset by 2 so the items after the footer continue from index 2
                                // and no index is shown twice or skipped.
                                followerItemAt(lazyPagingItems, onFollowerItemClick, it + 2)
                            }
                        }
                        // This bottom spacing follows the last row in all three layouts.
                        item {
                            Spacer(modifier = Modifier.height(20.dp))
                        }
                    }
                }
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
 * The indicator is cleared after a fixed 1000 ms, not when pullRefresh() finishes, so a slower
 * reload keeps running after the spinner has gone.
 */
suspend fun pullRefreshJob(refreshing: MutableState<Boolean>) {
    delay(1000)
    refreshing.value = false
}

@Composable
private fun followerItemAt(
    lazyPagingItems: LazyPagingItems<MissionModel>?,
    onFollowerItemClick: (MissionModel) -> Unit,
    index: Int
) {
    // Reading an index through LazyPagingItems.get lets Paging load pages as rows appear. A null
    // item, such as a placeholder, falls back to a default MissionModel.
    FollowerItem(lazyPagingItems?.get(index) ?: MissionModel(), onClick = {
        onFollowerItemClick.invoke(it)
    })
}

@Composable
fun followInviteItem(inviteClick: () -> Unit) {
    Column {
        FollowInviteItem(
            modifier = Modifier
                .padding(horizontal = 28.dp),
            inviteClick = { inviteClick() })
        Text(
            modifier = Modifier
                .padding(top = 40.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.bl284),
            textAlign = TextAlign.Center,
            color = colorStyle999999,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
fun followInviteFooter(inviteClick: () -> Unit) {
    Column {
        Text(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.bl303),
            textAlign = TextAlign.Center,
            color = colorStyle999999,
            style = MaterialTheme.typography.bodySmall,
        )
        FollowInviteItem(
            modifier = Modifier
                .padding(vertical = 20.dp, horizontal = 28.dp),
            inviteClick = { inviteClick() })
        Text(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.bl284_2),
            textAlign = TextAlign.Center,
            color = colorStyle999999,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
