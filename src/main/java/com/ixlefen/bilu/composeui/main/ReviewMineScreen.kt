/*
 * Builds a profile and settings screen in Compose and registers it as a navigation destination.
 * ReviewMineRoute reads state from MeViewModel: userData from LiveData, loginState from a flow,
 * and the current app config. It turns each row click into an Activity launch. SettingActivity
 * gets a "route" extra and CommonWebViewActivity gets a "url" extra. ReviewMineScreen is
 * stateless: it draws a header plus a pull-to-refresh list and only sends clicks back up through
 * lambdas. Sign-out takes two steps: the row launches loginOut, and the screen leaves only when
 * loginState later reads false and the effect calls the signOut callback.
 */
package com.ixlefen.bilu.composeui.main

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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.ixlefen.bilu.R
import com.ixlefen.bilu.activity.InviteActivity
import com.ixlefen.bilu.composeui.component.CircleAvatar
import com.ixlefen.bilu.composeui.profile.ProfileListItem
import com.ixlefen.bilu.composeui.theme.Black10
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.ColorFBFBFB
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.entity.AppConfig
import com.ixlefen.bilu.entity.UserDataModel
import com.ixlefen.bilu.entity.emptyAppConfig
import com.ixlefen.bilu.manager.AnalyticsManager
import com.ixlefen.bilu.repository.emptyUserDataModel
import com.ixlefen.bilu.ui.me.MeViewModel
import com.ixlefen.bilu.ui.setting.SettingActivity
import com.ixlefen.bilu.ui.webview.CommonWebViewActivity
import com.ixlefen.bilu.util.copy
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Renders the screen with every default, so it needs no view model or Hilt: emptyUserDataModel,
 * emptyAppConfig and no-op callbacks.
 */
@Preview
@Composable
fun PreviewMine() {
    BiluTheme {
        ReviewMineScreen()
    }
}

/**
 * navigateToReviewMine and reviewMineScreen both use this string, so they must match for
 * navigation to find the destination.
 */
const val REVIEW_MINE_ROUTE = "main/review_mine"

/**
 * Connects the view model and Android intents to ReviewMineScreen; signOut is how the caller
 * leaves this screen once login ends.
 */
@Composable
fun ReviewMineRoute(
    modifier: Modifier = Modifier,
    viewModel: MeViewModel = hiltViewModel(),
    signOut: () -> Unit = {}
) {
    val context = LocalContext.current
    // observeAsState with no initial value yields null until the LiveData emits, which is why
    // ReviewMineScreen takes a nullable UserDataModel and uses safe calls throughout.
    val profile by viewModel.userData.observeAsState()
    // Read directly on each composition of the route; toPrivacy and toTerms instead read
    // currentAppConfig again at click time.
    val appConfig = viewModel.commonRepository.currentAppConfig
    // The initial value true makes the first composition treat the user as logged in, so the
    // effect below loads the profile instead of signing out before the flow's first emission.
    val loginState by viewModel.loginState.collectAsState(true)
    // Scope of the sign-out coroutine; it is cancelled when this route leaves composition.
    val scope = rememberCoroutineScope()

    // Keyed on `loginState`, so this re-runs each time the value changes. It also runs on first
    // composition, so a state that is already false signs out at once; a signed-in user's
    // profile is loaded.
    LaunchedEffect(loginState) {
        if (!loginState) signOut() else viewModel.queryUserInfo()
    }

    // Each helper like this one starts SettingActivity with a "route" extra naming the settings
    // page to open. They are local functions so they can capture context and be passed as
    // references below.
    fun addAccount() {
        context.startActivity(
            Intent(
                context,
                SettingActivity::class.java
            ).apply {
                putExtra("route", "profile/addAccount")
            }
        )
    }

    fun toPoints() {
        context.startActivity(
            Intent(
                context,
                SettingActivity::class.java
            ).apply {
                putExtra("route", "profile/points")
            }
        )
    }

    // The link is read at click time; when pages is null the "url" extra is put as a null String.
    fun toPrivacy() {
        context.startActivity(
            Intent(context, CommonWebViewActivity::class.java).apply {
                putExtra(
                    "url",
                    viewModel.commonRepository.currentAppConfig.pages?.privacy_link
                )
            }
        )
    }

    // Same as toPrivacy but with the registration agreement link, so it is also null when pages is
    // null.
    fun toTerms() {
        context.startActivity(
            Intent(context, CommonWebViewActivity::class.java).apply {
                putExtra(
                    "url",
                    viewModel.commonRepository.currentAppConfig.pages?.registration_agreement
                )
            }
        )
    }

    fun changePassword() {
        context.startActivity(
            Intent(
                context,
                SettingActivity::class.java
            ).apply {
                putExtra("route", "profile/changePasswordVerify")
            }
        )
    }

    fun contactUs() {
        context.startActivity(
            Intent(
                context, SettingActivity::class.java
            ).apply {
                putExtra("route", "profile/contactUs")
            }
        )
    }

    fun deleteAccount() {
        context.startActivity(
            Intent(
                context, SettingActivity::class.java
            ).apply {
                putExtra("route", "profile/deleteAccount")
            }
        )
    }

    // Only the view-model-backed values and navigation callbacks are supplied here; onNameClick
    // and onEmailClick keep their no-op defaults, so those rows do nothing.
    ReviewMineScreen(
        modifier = modifier,
        userData = profile,
        pullRefresh = { viewModel.queryUserInfo() },
        appConfig = appConfig,
        onTikTokClick = {
            if (it.isEmpty()) {
                // An empty username, which ReviewMineScreen sends when tt_username is null or
                // empty, opens the add-account page instead of copying.
                addAccount()
            } else {
                // A non-empty username is handed to the context's copy helper as it is, without
                // the "@" shown in the row.
                context.copy(it)
            }
        },
        onPointsClick = ::toPoints,
        onTelegramClick = ::contactUs,
        onPasswordClick = ::changePassword,
        onPrivacyClick = ::toPrivacy,
        onTermsClick = ::toTerms,
        onDeleteAccountClick = ::deleteAccount,
        onSignOutClick = { scope.launch { viewModel.loginOut() } }
    )
}

/**
 * The opt-in is needed for the Material pullrefresh APIs used below, which are marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReviewMineScreen(
    modifier: Modifier = Modifier,
    userData: UserDataModel? = emptyUserDataModel,
    pullRefresh: () -> Unit = {},
    appConfig: AppConfig = emptyAppConfig,
    onNameClick: () -> Unit = {},
    onEmailClick: () -> Unit = {},
    onTikTokClick: (String) -> Unit = {},
    onPointsClick: () -> Unit = {},
    onTelegramClick: () -> Unit = {},
    onPasswordClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {},
    onTermsClick: () -> Unit = {},
    onDeleteAccountClick: () -> Unit = {},
    onSignOutClick: () -> Unit = {},
) {
    val context = LocalContext.current

    // Drives only the indicator; it is not tied to when the profile query actually finishes.
    var refreshing by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val pullRefreshState = rememberPullRefreshState(
        refreshing,
        {
            // Set to true before calling pullRefresh so the indicator shows at once.
            refreshing = true
            pullRefresh()
            scope.launch {
                // The indicator hides after a fixed 1000 ms, whatever the load does. For example,
                // a query that takes 3 s has its spinner gone at 1 s, and one that takes 200 ms
                // still spins for 1 s.
                delay(1000)
                refreshing = false
            }
        }
    )

    val scrollState = rememberScrollState()

    // Only the list below scrolls and refreshes; the fixed header row sits above it.
    // safeDrawingPadding keeps both clear of system bars and cutouts.
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.background)
            .safeDrawingPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        /*
         * 顶部状态栏
         * */
        Row(
            Modifier
                .fillMaxWidth()
                .height(44.dp)
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            /*
             * 头像
             * */
            CircleAvatar(
                userData?.avatar,
                modifier = Modifier
                    .size(34.dp)
                    .clip(CircleShape)
                    .border(0.5.dp, Black10, CircleShape),
            )
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) makes the name take all width the avatar and icons leave, which pushes
            // the two icons to the end. A long nickname is cut to one line with an ellipsis.
            Text(
                text = userData?.nickname ?: "",
                modifier = Modifier.weight(1f),
                color = black80,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium)
            )
            Image(
                painter = painterResource(id = R.drawable.icon_invite_entrance),
                contentDescription = "",
                modifier = Modifier.clickable {
                    // The analytics event is logged before the invite Activity starts, so a tap is
                    // counted even if the launch fails.
                    AnalyticsManager.logEvent("我的_进入邀请页面")
                    context.startActivity(
                        Intent(context, InviteActivity::class.java)
                    )
                }
            )
            Spacer(modifier = Modifier.width(12.dp))
            Image(
                painter = painterResource(id = R.drawable.icon_customer_service),
                contentDescription = "",
                modifier = Modifier.clickable {
                    AnalyticsManager.logEvent("我的_点击客服")
                    // A null kf_link becomes an empty "url" extra rather than a missing one.
                    context.startActivity(
                        Intent(context, CommonWebViewActivity::class.java).apply {
                            putExtra(
                                "url",
                                appConfig.kf_link ?: ""
                            )
                        }
                    )
                }
            )
        }

        // Handles the pull gesture for the whole area below the header. Because of fillMaxSize, a
        // pull in empty space under a short list still triggers refresh.
        Box(
            Modifier
                .fillMaxSize()
                .background(ColorFBFBFB)
                .pullRefresh(pullRefreshState)
        ) {

            // padding comes before background, so the white rounded card is inset 20dp inside the
            // scrolling content rather than filling the Box.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(20.dp)
                    .background(Color.White, shape = RoundedCornerShape(12.dp))
            ) {
                /*
                 * {
                 * 用户名字
                 * }
                 * */
                ProfileListItem(
                    onClick = onNameClick,
                    R.drawable.icon_label_name,
                    stringResource(id = R.string.bl215),
                    value = userData?.nickname,
                    modifier = Modifier.fillMaxWidth(),
                    showArrow = false
                )

                /*
                 * {
                 * 邮箱
                 * }
                 * */
                ProfileListItem(
                    onClick = onEmailClick,
                    R.drawable.icon_label_email,
                    stringResource(id = R.string.bl216),
                    userData?.email,
                    modifier = Modifier.fillMaxWidth(),
                    showArrow = false
                )

                /*
                 * {
                 * tiktok
                 * }
                 * */
                val tiktokName =
                    if (!userData?.tt_username.isNullOrEmpty()) "@" + (userData?.tt_username
                        ?: "") else ""

                // The row shows "@" plus the name only when tt_username is non-empty, but clicks
                // send the raw value. For example, "abc" is displayed as "@abc" and sends "abc";
                // null displays "" and sends "".
                ProfileListItem(
                    onClick = {
                        onTikTokClick(userData?.tt_username ?: "")
                    },
                    R.drawable.icon_label_tiktok,
                    stringResource(id = R.string.tiktok),
                    tiktokName,
                    modifier = Modifier.fillMaxWidth(),
                    showArrow = false
                )

                /*
                 * {
                 * 积分
                 * }
                 * */
                ProfileListItem(
                    onClick = onPointsClick,
                    R.drawable.icon_profile_points,
                    stringResource(id = R.string.bl037),
                    "",
                    modifier = Modifier.fillMaxWidth(),
                    showArrow = true
                )

                /*
                 * {
                 * telegram
                 * }
                 * */
                ProfileListItem(
                    onClick = onTelegramClick,
                    R.drawable.icon_label_telegram,
                    stringResource(id = R.string.bl270),
                    "",
                    modifier = Modifier.fillMaxWidth(),
                    showArrow = true
                )

                /*
                 * {
                 * 修改密码
                 * }
                 * */
                ProfileListItem(
                    onClick = onPasswordClick,
                    R.drawable.icon_label_password,
                    stringResource(id = R.string.bl217),
                    "",
                    modifier = Modifier.fillMaxWidth()
                )

                /*
                 * {
                 * 隐私政策
                 * }
                 * */
                ProfileListItem(
                    onClick = onPrivacyClick,
                    R.drawable.icon_privacy_policy,
                    stringResource(id = R.string.bl229),
                    "",
                    modifier = Modifier.fillMaxWidth()
                )

                /*
                 * {
                 * 用户条款
                 * }
                 * */
                ProfileListItem(
                    onClick = onTermsClick,
                    R.drawable.icon_terms_of_service,
                    stringResource(id = R.string.bl278),
                    "",
                    modifier = Modifier.fillMaxWidth()
                )

                /*
                 * {
                 * 删除账号
                 * }
                 * */
                ProfileListItem(
                    onClick = { onDeleteAccountClick() },
                    R.drawable.icon_delete_account,
                    stringResource(id = R.string.bl230),
                    "",
                    modifier = Modifier.fillMaxWidth()
                )

                /*
                 * {
                 * 登出
                 * }
                 * */
                ProfileListItem(
                    onClick = onSignOutClick,
                    R.drawable.icon_sign_out,
                    stringResource(id = R.string.bl218),
                    "",
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // Placed after the scroll column inside the Box so it draws on top of the list,
            // centred at the top edge.
            PullRefreshIndicator(
                refreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * Callers supply navOptions, for example to control back stack popping; the route itself takes no
 * arguments.
 */
fun NavController.navigateToReviewMine(navOptions: NavOptions) {
    navigate(REVIEW_MINE_ROUTE, navOptions)
}

/**
 * modifier and signOut are captured once when the graph is built and passed to every composition
 * of this destination.
 */
fun NavGraphBuilder.reviewMineScreen(
    modifier: Modifier = Modifier,
    signOut: () -> Unit = {}
) {
    // Inside a navigation composable, hiltViewModel in ReviewMineRoute is scoped to this back
    // stack entry, so each entry gets its own MeViewModel.
    composable(REVIEW_MINE_ROUTE) {
        ReviewMineRoute(modifier = modifier, signOut = signOut)
    }
}
