package com.ixlefen.bilu.composeui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.ixlefen.bilu.activity.InviteActivity
import com.ixlefen.bilu.ui.setting.SettingActivity
import com.ixlefen.bilu.entity.MissionDetail
import com.ixlefen.bilu.entity.MissionModel
import com.ixlefen.bilu.manager.AnalyticsManager
import com.ixlefen.bilu.ui.mutualaid.MutualAidViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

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
    val pageInfo = viewModel.missionPageInfo
        .observeAsState()

    val detailTask = viewModel.missionDetail
        .observeAsState()

    val missionRequest = viewModel.missionList
        .collectAsLazyPagingItems()

    val endTask = viewModel.taskColdInfo
        .observeAsState()

    val scope = rememberCoroutineScope()
    val loginState = viewModel.loginState.observeAsState()

    val tt_username = viewModel.tt_username.observeAsState()

    val remindState = viewModel.remind.observeAsState()

    val context = LocalContext.current

    // 任务叙述弹窗
    var showTaskDetails = remember {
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

    val lifecycle = LocalLifecycleOwner.current

    var hasObserver = remember {
        mutableStateOf(false)
    }

    // Runs once per composition entry, and the hasObserver flag keeps recompositions from adding a
    // second observer. A newly added observer is brought up to the owner's current state, so
    // onCreate fires at once if the owner is already created.
    LaunchedEffect(Unit) {

        if (!hasObserver.value) {

            val observer = object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    if (loginState.value == true) {
                        // This reads the LiveData value directly rather than the observed state,
                        // so it sees the name at the moment onCreate is delivered.
                        if (!viewModel.tt_username.value.isNullOrEmpty()) {
                            viewModel.queryPageInfo()
                        }
                    }
                }
            }

            lifecycle.lifecycle.addObserver(observer)

            hasObserver.value = true
        }
    }

    // rememberUpdatedState lets the lifecycle callback, which is registered once per lifecycle
    // owner, always call the lambda that holds the latest login and username state.
    val onResumeRef by rememberUpdatedState(newValue = {
        if (loginState.value == true) {
            if (!tt_username.value.isNullOrEmpty()) {
                viewModel.queryPageInfo()
            }
        }
    })

    val job = remember {
        mutableStateOf<Job?>(null)
    }

    // 处理监听登陆状态变化：恢复时启动任务，暂停时取消
    DisposableEffect(key1 = lifecycle) {

        val lifecycleCallback = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // The job is non-null only between ON_RESUME and ON_PAUSE, so repeated resume
                    // events without a pause never start a second query.
                    if (job.value == null){
                        job.value = scope.launch { onResumeRef.invoke() }
                    }
                }
                Lifecycle.Event.ON_PAUSE -> {
                    // Clearing the job on pause lets the next ON_RESUME launch the query again.
                    job.value?.cancel()
                    job.value =null
                }
                else -> {}
            }

        }
        // When the owner is already resumed, adding the observer replays ON_RESUME, so the first
        // query runs without waiting for a new resume.
        lifecycle.lifecycle.addObserver(lifecycleCallback)

        onDispose { lifecycle.lifecycle.removeObserver(lifecycleCallback) }
    }

    // This is saveable so that recreation with the same name does not repeat checkMission. A null
    // name still compares unequal to the stored "", so it enters the block once per key change.
    var previousTt = rememberSaveable {
        mutableStateOf("")
    }

    // 检查抖音号名字变化
    LaunchedEffect(key1 = tt_username.value) {
        if (previousTt.value != tt_username.value){
            previousTt.value = tt_username.value ?: ""

            if(loginState.value == true) {
                viewModel.checkMission()
            }

            // If the name changes again within these 100 ms, the effect restarts and this refresh
            // is dropped.
            delay(100)
            followRouteRefresh(missionRequest, viewModel)

        }
    }

    val remind = remindState.value

    LaunchedEffect(key1 = remind) {
        // Only status 1 opens the success dialog. The dialog is never closed here; it closes
        // through dismissFollowSuccess.
        when (remindState.value?.status == 1) {
            true -> {
                showFollowingSuccess.value = true
            }
            else -> {}
        }
    }

    FollowScreen(
        modifier = modifier,
        checkFollowClick = {
            when (loginState.value){
                true -> {
                    AnalyticsManager.logEvent("已登录用户_点击去关注")
                }
                else -> {}
            }

            scope.launch {
                // The handler reads loginState from the ViewModel itself. When that value is null,
                // it does nothing, whereas the buttons below treat null as logged out.
                followRouteFollowTask(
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
        missionPageInfo = pageInfo.value,
        missionList = missionRequest,
        refresh = {
            followRouteRefresh(missionRequest, viewModel)
        },
        endTask = endTask.value,
        detailTask = detailTask.value,
        jumpToFollow = { target ->
            followRouteJumpToFollow(context, target)
        },
        detailTaskClick = { id ->
            scope.launch {
                followRouteDetailTask(id,
                    viewModel,
                    showTaskDetails = showTaskDetails,
                    missionRequest = missionRequest)
            }
        },
        showTaskDetail = showTaskDetails.value,
        showFollowingSuccess = showFollowingSuccess.value,
        showGainPoint = showGainPoint.value,

        dismissTaskDetail = {
            showTaskDetails.value = false
        },

        dismissFollowSuccess = {

            AnalyticsManager.logEvent("已登录用户_点击去关注_检测成功_用户打开红包")

            showFollowingSuccess.value = false
            showGainPoint.value = true
        },
        dismissGainPoint = {
            showGainPoint.value = false
            followRouteRefresh(missionRequest, viewModel)
        },
        remindBean = remindState.value,
        showFollowRule = showFollowRule,
        followRuleDismiss = followRuleDismiss,

        followRuleHelpClick = helpClick,
        // 邀请按钮
        inviteFriends = {

            when(loginState.value){
                // Both the invite and auth buttons require a login first and then a bound name. A
                // null login state falls through to needLogin.
                true -> {
                    when(tt_username.value.isNullOrEmpty()){
                        true -> {
                            followRouteToBindTiktok(context = context)
                        }
                        else -> {

                            AnalyticsManager.logEvent("关注_进入邀请页面")

                            context.startActivity(Intent(context,InviteActivity::class.java))
                        }
                    }
                }
                else -> {
                    needLogin()
                }
            }
        },
        authTiktok = {
            when(loginState.value){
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

        onResumeJought = {
            when(loginState.value){
                true -> {
                    when(tt_username.value.isNullOrEmpty()){
                        true -> {
                            followRouteToBindTiktok(context = context)
                        }
                        else -> {

                        }
                    }
                }
                else -> {
                    needLogin()
                }
            }
        }
    )

}

/**
 * refresh() reloads the paged mission list from its first page.
 */
internal fun followRouteRefresh(
    missionRequest: LazyPagingItems<MissionModel>,
    viewModel: MutualAidViewModel,
) {
    missionRequest.refresh()

}

/**
 * Status mapping: 2 logs the click; 4 logs the click and reloads the list; 3 and 5 open the task
 * details; -1 opens the follow-success dialog. Any other status does nothing. A null task asks the
 * ViewModel to check missions instead.
 */
internal inline fun followRouteFollowTask(
    task: MissionModel?,
    viewModel: MutualAidViewModel,
    needLogin: () -> Unit,
    needBindTiktok: () -> Unit,
    context: Context,
    missionRequest: LazyPagingItems<MissionModel>,
    showFollowingSuccess: MutableState<Boolean>,
    showTaskDetails: MutableState<Boolean>,
) {
    when (viewModel.loginState.value) {
        false -> {
            needLogin()
            AnalyticsManager.logEvent("未登录用户_点击关注按钮")
        }
        true -> {
            when (viewModel.tt_username.value.isNullOrEmpty()) {
                true -> {
                    Toast.makeText(context, "请先完成抖音授权", Toast.LENGTH_SHORT).show()
                    needBindTiktok()
                }
                else -> {
                    if (task != null) {
                        when (task.status) {
                            2 -> {
                                viewModel.clickLog(task.id)
                            }
                            4 -> {
                                viewModel.clickLog(task.id)
                                missionRequest.refresh()
                            }
                            3, 5 -> {
                                showTaskDetails.value = true
                            }
                            -1 -> {
                                showFollowingSuccess.value = true
                            }
                        }
                    } else {
                        viewModel.checkMission()
                    }
                }
            }

        }

    }
}

private fun followRouteToBindTiktok(context: Context) {
    context.startActivity(Intent(context, SettingActivity::class.java).putExtra("route", "profile/addAccount"))
}

private fun followRouteToSetting(context: Context) {
    context.startActivity(Intent(context, SettingActivity::class.java))
}

private fun followRouteJumpToFollow(context: Context, target: String) {
    // An empty target opens nothing and only shows a toast.
    when (target.isEmpty()) {
        true -> {
            Toast.makeText(context, "异常点击!", Toast.LENGTH_SHORT).show()
        }
        else -> {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)))
        }
    }
}

/**
 * A null task has a null status, so it falls into the else branch and opens the details dialog.
 */
internal inline fun followRouteDetailTask(
    task: MissionDetail?,
    viewModel: MutualAidViewModel,
    showTaskDetails: MutableState<Boolean>,
    missionRequest: LazyPagingItems<MissionModel>,
) {
    when (task?.status) {
        -1 -> {
            if (task != null) {
                // For status -1 the details dialog opens only when checkFollow invokes its
                // callback, not right away.
                viewModel.checkFollow(task.mission_order_id) {
                    showTaskDetails.value = true
                }
            }
        }
        4 -> {
            // Status 4 only reloads the list and does not open a dialog.
            missionRequest.refresh()
        }
        else -> {
            showTaskDetails.value = true
        }
    }
}
