/*
 * Gathers the follow screen's state from a MutualAidViewModel and decides what a tap on a mission
 * does. FollowRoute collects the paged mission list and the view model's flows into Compose state
 * and defines local helpers that refresh data or open other screens. followRouteFollowTask checks
 * login first, then whether an account name is bound, and only then branches on the mission's
 * status code. followRouteDetailTask branches on a detail's status. Both helpers share the view
 * model and the paged list, and they set MutableState flags that the caller reads to show success
 * or detail views.
 */
package com.ixlefen.bilu.composeui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.CustomDialog
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.entity.MissionDetail
import com.ixlefen.bilu.entity.MissionInfo
import com.ixlefen.bilu.entity.MissionModel
import com.ixlefen.bilu.manager.AnalyticsManager
import android.widget.Toast
import com.ixlefen.bilu.ui.mutualaid.MutualAidViewModel
import com.ixlefen.bilu.ui.setting.SettingActivity
import kotlinx.coroutines.Job

/**
 * A getter, so the same fixed prompt text is returned on every read.
 */
val defaultFindStr: String
    get() = "搜索他人贴贴码/名字"

/**
 * Only the last entry of statResource counts. If the last stat is 0 the result is true, if it is 1
 * it is false, and an empty list makes lastOrNull return null, which gives false.
 */
val MissionInfo.isUseful: Boolean
    get() = aid.statResource.lastOrNull()?.let { it.stat == 0 } ?: false

@Composable
fun FollowRoute(model: MutualAidViewModel = viewModel()) {
    val items = model.missionList.collectAsLazyPagingItems()
    val missionInfo by model.missionInfo.collectAsState()
    val missionDetail by model.missionDetail.collectAsState()
    val taskColdInfo by model.taskColdInfo.collectAsState()
    val draw by rememberUpdatedState<Boolean?>(false)
    val defaultService by rememberUpdatedState(getDefaultServiceString())
    val remind by Settings.remind.collectAsState()
    val context = LocalContext.current
    var modalSheetVisible by remember { mutableStateOf(false) }
    var topBarSheetVisible by remember { mutableStateOf(false) }
    var showDialog by remember { mutableStateOf(false) }
    var showBind by remember { mutableStateOf(false) }
    val callback by rememberUpdatedState {}
    // Starts as a fresh Job, so it is never null even before any work has been launched.
    var job by remember { mutableStateOf<Job>(Job()) }
    var queryStr by remember { mutableStateOf("") }

    // Opens the link in whichever app handles it
    fun Context.jumpToFollow(url: String) {
        // startActivity throws ActivityNotFoundException if no installed app can view the URI.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    // Reloads the list together with the data shown above it
    fun refresh() {
        // Restarts paging from the first page, then reloads the cooldown info and the page info
        // separately.
        items.refresh()
        model.getTaskColdInfo()
        model.queryPageInfo()
    }

    fun Context.toBindTiktok() {
        Intent(this, SettingActivity::class.java).apply {
            // Differs from toSetting only by this route extra.
            putExtra("route", "profile/addAccount")
            startActivity(this)
        }
    }

    fun Context.toSetting() {
        Intent(this, SettingActivity::class.java).apply {
            startActivity(this)
        }
    }
}

/**
 * Marked inline, so the lambda arguments are inlined at each call site.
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
    // A value other than true or false matches no branch, so the tap does nothing.
    when (viewModel.loginState.value) {
        false -> {
            needLogin()
            AnalyticsManager.logEvent("未登录用户_点击关注按钮")
        }
        true -> {
            // A null name and an empty name both count as unbound. Either one shows the toast and
            // then calls needBindTiktok.
            when (viewModel.tt_username.value.isNullOrEmpty()) {
                true -> {
                    Toast.makeText(context, "请先完成抖音授权", Toast.LENGTH_SHORT).show()
                    needBindTiktok()
                }
                else -> {
                    if (task != null) {
                        // Statuses 2 and 4 both log the click, and only 4 also reloads the list.
                        // Statuses 3 and 5 open details, and -1 opens the success view. Any other
                        // status does nothing.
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
                        // With no task, the view model is asked to check missions instead.
                        viewModel.checkMission()
                    }
                }
            }

        }

    }
}

internal inline fun followRouteDetailTask(
    task: MissionDetail?,
    viewModel: MutualAidViewModel,
    showTaskDetails: MutableState<Boolean>,
    missionRequest: LazyPagingItems<MissionModel>,
) {
    // A null task makes the subject null, which falls to else and still shows details.
    when (task?.status) {
        -1 -> {
            if (task != null) {
                // The details flag is set inside the callback, so details appear only if
                // checkFollow invokes it.
                viewModel.checkFollow(task.mission_order_id) {
                    showTaskDetails.value = true
                }
            }
        }
        // Status 4 reloads the paged list and leaves the details flag untouched.
        4 -> {
            missionRequest.refresh()
        }
        else -> {
            showTaskDetails.value = true
        }
    }
}
