/*
 * Builds the app's main screen. MainRoute reads login state, user messages, app config and account
 * data from MainActivityViewModel and owns the dialog flags, then hands everything to the
 * stateless MainScreen as values and callbacks. MainScreen turns incoming messages into cash-out
 * dialogs, chooses a bottom-tab set and start route from appConfig.isVideoMaker, and hosts the
 * nested navigation graph. Tab taps go through mainScreenNavigate, which can send a logged-out
 * user to login, and isTopLevelDestinationInHierarchy decides which tab label is highlighted. A
 * first-run guide runs as three chained dialogs, each close handler opening the next, and the last
 * one opens a rule dialog.
 */
package com.ixlefen.bilu.composeui.main

import android.content.Intent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navOptions
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.MyOutlinedTextField
import com.ixlefen.bilu.composeui.component.ShadowDialog
import com.ixlefen.bilu.composeui.component.StyledTextWithMultiplePlaceholders
import com.ixlefen.bilu.composeui.product.TakeMissionFailedDialog
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.colorE72423
import com.ixlefen.bilu.composeui.theme.colorFFCD17
import com.ixlefen.bilu.composeui.theme.colorFFE03B
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.entity.AppConfig
import com.ixlefen.bilu.entity.Message
import com.ixlefen.bilu.entity.TakeSaleTaskResult
import com.ixlefen.bilu.entity.TakeSaleTaskResultSaver
import com.ixlefen.bilu.entity.UserMessage
import com.ixlefen.bilu.entity.emptyAppConfig
import com.ixlefen.bilu.manager.AnalyticsManager
import com.ixlefen.bilu.ui.main.MainActivityViewModel
import com.ixlefen.bilu.ui.setting.SettingActivity
import com.ixlefen.bilu.ui.webview.CommonWebViewActivity
import com.ixlefen.bilu.util.getBoolean
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * Renders MainRoute inside BiluTheme with a no-op login callback. The view model comes from
 * hiltViewModel, so this needs a Hilt-enabled host to run.
 */
@Composable
fun MainPreview(){
    BiluTheme {
        MainRoute(jumpToLogin = {},Modifier)
    }
}
/**
 * Stateful entry for the main screen. It reads state from viewModel and keeps every dialog flag.
 * It wraps check-in, my task and cargo detail so that a logged-out user goes to jumpToLogin
 * instead. All layout is left to MainScreen.
 */
@Composable
fun MainRoute(
    jumpToLogin: () -> Unit,
    modifier: Modifier = Modifier,
    checkIn:() -> Unit = {},
    viewModel: MainActivityViewModel = hiltViewModel<MainActivityViewModel>(),
    goToFollow: (String)-> Unit ={},
    followersClick: () -> Unit = {},
    followingClick: () -> Unit = {},
    myTaskClick: () -> Unit = {},
    shareClick: (String)-> Unit = {},
    toCargoDetail: (Int)-> Unit = {}
) {
    val context = LocalContext.current
    // remember keeps the same flow across recompositions, so collectAsState does not restart
    // collection each time; false is reported until the flow emits.
    val loginState by remember { viewModel.getLoginState() }.collectAsState(false)
    // This is null until the LiveData holds a value, and MainScreen treats null as no messages.
    val message by (viewModel.userMessage.observeAsState())
    // Read as a plain value from the repository on each recomposition of MainRoute; it is not
    // collected as state here.
    val appConfig = viewModel.commonRepository.currentAppConfig
    val scope = rememberCoroutineScope()
    // rememberSaveable flags survive configuration changes and process recreation, so an open
    // switch or failed-task dialog reappears. showFollowRule and showMarketTaskRule use plain
    // remember and reset to false instead.
    var showSwitchDialog by rememberSaveable { mutableStateOf(false) }
    var showTakeMissionFailedDialog by rememberSaveable { mutableStateOf(false) }
    var showFollowRule by remember { mutableStateOf(false) }
    var showMarketTaskRule by remember { mutableStateOf(false) }
    // Saved with TakeSaleTaskResultSaver, so the sale id behind an open failed-task dialog
    // survives recreation together with its flag. Both fields start null.
    val failedTaskInfo = rememberSaveable(stateSaver = TakeSaleTaskResultSaver) {
        mutableStateOf(TakeSaleTaskResult(null, null))
    }
    // At most one of the three guide flags is set by the close handlers at a time, because each
    // handler clears its own flag before setting the next.
    var showGuide1 by rememberSaveable { mutableStateOf(false) }
    var showGuide2 by rememberSaveable { mutableStateOf(false) }
    var showGuide3 by rememberSaveable { mutableStateOf(false) }
    // The first-run guides start once, until the last of them has been seen (saveGuideShown).
    LaunchedEffect(Unit) {
        // Guide 1 is skipped when guide 2 or 3 was restored as open, so a recreated screen resumes
        // mid-sequence instead of restarting. A missing stored flag (null) counts as not yet
        // shown.
        if (!showGuide2 && !showGuide3 && getBoolean(context, "hasShowGuide") != true) showGuide1 = true
    }
    // Restarts when loginState changes and fetches messages only on the true side; logging out
    // triggers nothing. The effect tests the value it was started for: read later, a false start
    // that already sees true would fetch too, and the second fetch's empty reply replaces the first.
    val signedIn = loginState
    LaunchedEffect(signedIn) {
        if (signedIn) {
            viewModel.getUserMessage()
        }
    }

    // Opens SettingActivity with a route extra that points it at the add-account page. Both
    // needBindTiktok and the switch dialog's add button use it.
    fun addAccount() {
        val intent = Intent(context, SettingActivity::class.java)
        intent.putExtra("route", "profile/addAccount")
        context.startActivity(intent)
    }

    // accounts is null until the LiveData holds a value, which is why orEmpty hands the dialog an
    // empty list at first.
    val accounts by viewModel.tiktokAccountData.observeAsState()
    if (showSwitchDialog) {
        // Choosing an account or adding one closes the dialog. Adding closes it first and then
        // starts the settings activity.
        SwitchAccountDialog(
            accounts = accounts.orEmpty(),
            onSelect = {
                viewModel.switchAccount(it)
                showSwitchDialog = false
            },
            onAddAccount = {
                showSwitchDialog = false
                addAccount()
            },
            onDismiss = { showSwitchDialog = false },
        )
    }

    // The gated wrappers check loginState at click time. The failed-task confirm handler calls the
    // raw toCargoDetail parameter rather than the gated wrapper, and passes sale_id or 0 when it
    // is null. hasOtherTask stores the result and raises the failed-task dialog flag.
    MainScreen(
        modifier,
        jumpToLogin = jumpToLogin,
        loginState = loginState,
        checkIn = {
            if (loginState) checkIn() else jumpToLogin()
        },
        needBindTiktok = ::addAccount,
        switchAccountClick = { showSwitchDialog = true },
        goToFollow = goToFollow,
        followersClick = followersClick,
        followingClick = followingClick,
        myTaskClick = {
            if (loginState) myTaskClick() else jumpToLogin()
        },
        shareClick = shareClick,
        toCargoDetail = {
            if (loginState) toCargoDetail(it) else jumpToLogin()
        },
        showTakeMissionFailedDialog = showTakeMissionFailedDialog,
        onTakeMissionFailedDialogCancelClick = { showTakeMissionFailedDialog = false },
        onTakeMissionFailedDialogConfirmClick = {
            showTakeMissionFailedDialog = false
            toCargoDetail(failedTaskInfo.value.sale_id ?: 0)
        },
        hasOtherTask = {
            showTakeMissionFailedDialog = true
            failedTaskInfo.value = it
        },
        showGuide1 = showGuide1,
        showGuide2 = showGuide2,
        showGuide3 = showGuide3,
        closeGuide1 = {
            showGuide1 = false
            showGuide2 = true
        },
        closeGuide2 = {
            showGuide2 = false
            showGuide3 = true
        },
        closeGuide3 = {
            showGuide3 = false
            scope.launch {
                // Runs in the composition-bound scope, so it is cancelled if MainRoute leaves
                // composition first. saveGuideShown finishes before showRateInAppReviewInfo
                // starts.
                saveGuideShown(context)
                showRateInAppReviewInfo(context)
            }
            if (appConfig.isVideoMaker) {
                // This is set at once, without waiting for the launched coroutine. Video-maker
                // configs get the market-task rule and all others get the follow rule.
                showMarketTaskRule = true
            } else {
                showFollowRule = true
            }
        },
        appConfig = appConfig,
        followRuleDismiss ={ showFollowRule = false},
        showFollowRule = showFollowRule,
        helpClick = { showFollowRule = true},
        userMessage = message,
        tabClick = { if (loginState) viewModel.getUserMessage() },
        showMarketTaskRule = showMarketTaskRule,
        onMarketTaskRuleDismiss = { showMarketTaskRule = false }
    )
}

/**
 * Stateless layout for the main screen: flags arrive as parameters and actions leave through
 * callbacks. Only the cash-out, rate and navigation state are kept locally. Every parameter has a
 * default, so previews can call it bare.
 */
@Composable
fun MainScreen(
    modifier: Modifier = Modifier,
    jumpToLogin: () -> Unit = {},
    loginState: Boolean = false,
    checkIn: () -> Unit = {},
    needBindTiktok: () -> Unit = {},
    switchAccountClick: () -> Unit = {},
    goToFollow: (String)-> Unit ={},
    followersClick: () -> Unit = {},
    followingClick: () -> Unit = {},
    myTaskClick: () -> Unit = {},
    shareClick: (String)-> Unit = {},
    toCargoDetail: (Int) -> Unit = {},
    showTakeMissionFailedDialog: Boolean = false,
    onTakeMissionFailedDialogCancelClick: () -> Unit = {},
    onTakeMissionFailedDialogConfirmClick: () -> Unit = {},
    hasOtherTask: (TakeSaleTaskResult)-> Unit = {},
    showGuide1: Boolean = false,
    showGuide2: Boolean = false,
    showGuide3: Boolean = false,
    closeGuide1: () -> Unit = {},
    closeGuide2: () -> Unit = {},
    closeGuide3: () -> Unit = {},
    appConfig: AppConfig = emptyAppConfig,
    followRuleDismiss:() -> Unit = {},
    showFollowRule: Boolean = false,
    helpClick: () -> Unit = {},
    userMessage: UserMessage? = null,
    tabClick: () -> Unit = {},
    showMarketTaskRule: Boolean = false,
    onMarketTaskRuleDismiss: () -> Unit = {}
) {
    val context = LocalContext.current
    // The UUID is saved as its string form and parsed back with UUID.fromString, so the same UUID,
    // and with it the same nav controller, survives recreation. navKey is a val, so nothing in
    // this function replaces it.
    val navKey by rememberSaveable(
        stateSaver = Saver<UUID, String>(
            save = { it.toString() },
            restore = { UUID.fromString(it) }
        )
    ) { mutableStateOf(UUID.randomUUID()) }
    // a new key recreates the nav controller
    val navController = key(navKey) { rememberNavController() }
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination
    var showCashOut by remember { mutableStateOf(false) }
    // Queue of cash-out success messages; each entry is shown as its own dialog until it is
    // dismissed.
    val dialogsToShow = remember { mutableStateListOf<Message>() }
    // Reruns whenever a new userMessage arrives. Example: for messages of types 1, 2 and 3 where
    // only the type-2 one has isCashOutMessage set, showCashOut becomes true and one dialog is
    // queued; the type-3 message is dropped. A type-1 message opens the points dialog whatever its
    // isCashOutMessage says.
    LaunchedEffect(userMessage) {
        userMessage?.messages?.forEach { 
            when(it.type) {
                1 ->  showCashOut = true
                else -> {
                    if (it.isCashOutMessage) {
                        dialogsToShow.add(it)
                    }
                }
            }
        }
    }
    // Set when any cash-out success dialog is dismissed, so the rate prompt follows each one.
    var showRateDialog by remember { mutableStateOf(false) }

    if (showRateDialog) {
        RateDialog { showRateDialog = false }
    }

    // Opens the web view on appConfig.cashout_link, or on an empty string when the link is null,
    // then hides the points dialog.
    fun toCashOut() {
        val intent = Intent(context, CommonWebViewActivity::class.java)
        intent.putExtra("url", appConfig.cashout_link ?: "")
        context.startActivity(intent)
        showCashOut = false
    }

    if (showCashOut) {
        // Logged from composition rather than from an effect, so it is sent again on every
        // recomposition while showCashOut stays true.
        AnalyticsManager.logEvent("触发可提现弹窗")
        PointsCashOutDialog(
            onDismiss = { showCashOut = false},
            cashOut = ::toCashOut
        )
    }


    // All queued dialogs are composed together in queue order, so several can be on screen at
    // once.
    dialogsToShow.forEach { message: Message ->
        // keyed by message: a dialog's own state stays with its message when an earlier one goes
        key(message) {
            // Like the points event above, this is logged on every composition of the keyed block.
            AnalyticsManager.logEvent("触发了提现成功弹窗")
            CashOutSuccessDialog(
                message = message,
                onDismiss = {
                    dialogsToShow.remove(message)
                    showRateDialog = true
                }
            )
        }
    }
    // The tab set follows appConfig.isVideoMaker: six tabs for video makers, three otherwise. The
    // NavHost start route is chosen the same way, main/home or main/marketplace, which
    // isTopLevelDestinationInHierarchy matches to HOME or MARKETPLACE.
    val topLevelDestinations = if (appConfig.isVideoMaker) listOf(
            TopLevelDestination.HOME,
            TopLevelDestination.PRODUCT,
            TopLevelDestination.CREATOR,
            TopLevelDestination.LIVE,
            TopLevelDestination.VIDEO,
            TopLevelDestination.REVIEW_MINE
        )
    else
        listOf(
            TopLevelDestination.FOLLOWERS,
            TopLevelDestination.MARKETPLACE,
            TopLevelDestination.PROFILE
        )

    // Binds the current loginState and jumpToLogin, so the tab bar only has to pass the
    // destination.
    fun navigate(destination: TopLevelDestination) {
        navController.mainScreenNavigate(loginState, jumpToLogin, destination)
    }

    // The bottom system-bar inset goes on the Scaffold modifier, so the 52 dp bar sits above the
    // navigation bar. contentWindowInsets are also limited to the bottom side.
    Scaffold(modifier = modifier.windowInsetsPadding(
        WindowInsets.systemBars.only(WindowInsetsSides.Bottom)
    ),
        bottomBar = {
            BottomAppBar(
                modifier = Modifier.height(52.dp),
                containerColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.onBackground,
                contentPadding =  PaddingValues(0.dp)
            ) {
                // Each Box takes weight 1f, so the tabs split the bar evenly: a third each for
                // three tabs, a sixth each for six.
                topLevelDestinations.forEach { destination ->
                    val selected = currentDestination.isTopLevelDestinationInHierarchy(destination)
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .clickable {
                                // Messages are refreshed before navigating, even when navigate
                                // then sends a logged-out user to login; MainRoute's tabClick
                                // fetches only when logged in.
                                tabClick()
                                navigate(destination)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // The label is the enum constant's name as written, for example FOLLOWERS,
                        // and the selected tab is drawn in colorE72423.
                        Text(
                            text = destination.name,
                            color = if (selected) colorE72423 else MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
        },
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets.only(WindowInsetsSides.Bottom),
    ) { padding ->
        if (showGuide1) {
            // Since the close handlers hand the guide on one flag at a time, these three are not
            // shown together.
            GuideDialog1(closeGuide1, appConfig = appConfig)
        }
        if (showGuide2) {
            GuideDialog2(closeGuide2, appConfig = appConfig)
        }
        if (showGuide3) {
            GuideDialog3(closeGuide3, appConfig = appConfig)
        }
        // Confirm goes through MainRoute to cargo detail; cancel only clears the flag.
        if (showTakeMissionFailedDialog) {
            TakeMissionFailedDialog(
                message = stringResource(R.string.bl248),
                onCancelClick = onTakeMissionFailedDialogCancelClick,
                onConfirmClick = onTakeMissionFailedDialogConfirmClick)
        }
        // Composed on every pass with the current appConfig; UpgradeDialog decides for itself
        // whether to show anything.
        UpgradeDialog(appConfig)

        // All transitions are None, so a tab switch swaps content instantly. The Scaffold padding
        // keeps content clear of the bottom bar.
        NavHost(navController = navController,
            startDestination = if (appConfig.isVideoMaker) "main/home" else "main/marketplace",
            modifier = Modifier.padding(padding),
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None },
            builder = {
                mainNavGraph(
                    followersClick = followersClick,
                    followingClick = followingClick,
                    shareClick = shareClick,
                    jumpToLogin = jumpToLogin,
                    needBindTiktok = needBindTiktok,
                    goToFollow = goToFollow,
                    showFollowRule = showFollowRule,
                    followRuleDismiss = followRuleDismiss,
                    helpClick = helpClick,
                    switchAccountClick = switchAccountClick,
                    toCargoDetail = toCargoDetail,
                    myTaskClick = myTaskClick,
                    checkIn = checkIn,
                    showMarketTaskRule = showMarketTaskRule,
                    onMarketTaskRuleDismiss = onMarketTaskRuleDismiss,
                    hasOtherTask = hasOtherTask,
                    loginState = loginState,
                    appConfig = appConfig,
                    navController = navController
                )
            })
    }
}

/**
 * Points cash-out prompt. It stacks a heading, body text, a picture, an image-backed button and a
 * close icon, top to bottom and centered.
 */
@Composable
fun PointsCashOutDialog(onDismiss: () -> Unit, cashOut: () -> Unit = {}) {
    ShadowDialog(onDismiss) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = stringResource(R.string.bl108),
                color = colorFFCD17,
                style = MaterialTheme.typography.headlineMedium.copy(
                    fontWeight = FontWeight.Black,
                    fontStyle = FontStyle.Italic,
                    fontFamily = gilroyFont
                )
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.bl109),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall.copy(
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = gilroyFont
                )
            )
            Spacer(Modifier.height(32.dp))
            Image(
                painter = painterResource(R.drawable.img_can_cashout),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp)
            )
            Spacer(Modifier.height(12.dp))
            // The button is a Box with the background image and the label overlaid at its center.
            // A tap logs an event and then calls cashOut, which in MainScreen also hides this
            // dialog.
            Box(modifier = Modifier.clickable {
                AnalyticsManager.logEvent("触发可提现弹窗_点击提现")
                cashOut()
            }) {
                Image(
                    painter = painterResource(R.drawable.bg_hint_btn),
                    contentDescription = "",
                    modifier = Modifier.height(52.dp)
                )
                Text(
                    text = stringResource(R.string.bl036),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    style = MaterialTheme.typography.headlineSmall.copy(
                        fontWeight = FontWeight.Bold,
                    )
                )
            }
            Spacer(Modifier.height(8.dp))
            // Close only calls onDismiss, and no event is logged for it.
            IconButton(onClick = { onDismiss() }) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "",
                )
            }
        }
    }
}
/**
 * First guide overlay, full-screen because usePlatformDefaultWidth is false. The weight-1f spacer
 * pushes the hint, arrow and tab-like card to the bottom. A tap anywhere, with no ripple since
 * indication is null, or outside calls onDismiss, which in MainRoute opens guide 2.
 */
@Composable
fun GuideDialog1(onDismiss: () -> Unit , appConfig: AppConfig) {
     ShadowDialog(onDismiss, DialogProperties(dismissOnClickOutside = true, usePlatformDefaultWidth = false)) {
         val interactionSource = remember { MutableInteractionSource() }
         Column(
             modifier = Modifier
                 .fillMaxSize()
                 .clickable(interactionSource = interactionSource, indication = null) {
                     onDismiss()
                 },
             verticalArrangement = Arrangement.Top
         ) {
             Spacer(Modifier.weight(1f))
             // isReview picks the string: bl021 for review configs, bl018 otherwise.
             val des = if (appConfig.isReview) {
                 stringResource(R.string.bl021)
             } else {
                 stringResource(R.string.bl018)
             }
             // StyledTextWithMultiplePlaceholders receives the text plus one pair: the literal
             // "$3" and a bold yellow Gilroy span style.
             Text(
                 text = StyledTextWithMultiplePlaceholders(des, arrayOf("\$3" to SpanStyle(fontWeight = FontWeight.Bold, fontFamily = gilroyFont, color = colorFFE03B))),
                 modifier = Modifier.padding(horizontal = 24.dp),
                 color = Color.White,
                 style = MaterialTheme.typography.titleMedium
             )
             Spacer(Modifier.height(18.dp))
             Image(painter = painterResource(R.drawable.image_guide_arrow), contentDescription = "", modifier = Modifier.padding(horizontal = 44.dp))
             Spacer(Modifier.height(16.dp))
             // White card styled like a tab, with icon_follow_selected over bl133 in colorE72423,
             // inset 32 dp from the start edge.
             Column(
                 modifier = Modifier
                     .padding(start = 32.dp)
                     .background(
                         color = Color.White,
                         shape = RoundedCornerShape(2.dp)
                     )
                     .padding(horizontal = 20.dp, vertical = 4.dp),
                 verticalArrangement = Arrangement.Top,
                 horizontalAlignment = Alignment.CenterHorizontally
             ) {
                 Image(painter = painterResource(R.drawable.icon_follow_selected), contentDescription = "")
                 Text(text = stringResource(R.string.bl133), color = colorE72423, style = MaterialTheme.typography.labelSmall)
             }
             Spacer(Modifier.height(4.dp))
         }
     }
}
/**
 * Second guide overlay, built the same way as the first. Its card is centered, and its close
 * handler leads to guide 3.
 */
@Composable
fun GuideDialog2(onDismiss: () -> Unit , appConfig: AppConfig) {
    ShadowDialog(onDismiss, DialogProperties(dismissOnClickOutside = true, usePlatformDefaultWidth = false)) {
        val interactionSource = remember { MutableInteractionSource() }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clickable(interactionSource = interactionSource, indication = null) {
                    onDismiss()
                },
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(Modifier.weight(1f))
            val des = if (appConfig.isReview) {
                stringResource(R.string.bl022)
            } else {
                stringResource(R.string.bl019)
            }
            // The hint text starts 72 dp in, and the styled placeholder here is "$10".
            Text(
                text = StyledTextWithMultiplePlaceholders(des, arrayOf("\$10" to SpanStyle(fontWeight = FontWeight.Bold, fontFamily = gilroyFont,color = colorFFE03B))),
                modifier = Modifier.padding(start = 72.dp),
                color = Color.White,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(Modifier.height(18.dp))
            Image(painter = painterResource(R.drawable.image_guide_arrow), contentDescription = "", modifier = Modifier.align(Alignment.CenterHorizontally))
            Spacer(Modifier.height(16.dp))
            // align centers the whole element, start padding included, so the white card sits off
            // center. Example: with 32 dp of start padding, the card's middle lands 16 dp right of
            // the screen's center.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 32.dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(2.dp)
                    )
                    .padding(horizontal = 20.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = painterResource(R.drawable.icon_marketplace_selected), contentDescription = "")
                Text(text = stringResource(R.string.bl134), color = colorE72423, style = MaterialTheme.typography.labelSmall)
            }
            Spacer(Modifier.height(4.dp))
        }
    }
}

/**
 * Third guide overlay. horizontalAlignment End puts the text, arrow and card on the trailing side,
 * and its close handler ends the sequence in MainRoute.
 */
@Composable
fun GuideDialog3(onDismiss: () -> Unit , appConfig: AppConfig) {
    ShadowDialog(onDismiss, DialogProperties(dismissOnClickOutside = true, usePlatformDefaultWidth = false)) {
        val interactionSource = remember { MutableInteractionSource() }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clickable(interactionSource = interactionSource, indication = null) {
                    onDismiss()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Spacer(Modifier.weight(1f))
            val des = if (appConfig.isReview) {
                stringResource(R.string.bl020)
            } else {
                stringResource(R.string.bl023)
            }
            // No placeholder styling here; des is shown as plain text.
            Text(
                text = des,
                modifier = Modifier.padding(end = 42.dp),
                color = Color.White,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(Modifier.height(18.dp))
            Image(painter = painterResource(R.drawable.image_guide_arrow), contentDescription = "", modifier = Modifier.padding(end = 62.dp))
            Spacer(Modifier.height(16.dp))
            // This card has 8 dp corners, against 2 dp in the other two guides.
            Column(
                modifier = Modifier
                    .padding(end = 32.dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 20.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = painterResource(R.drawable.icon_me_selected), contentDescription = "")
                Text(text = stringResource(R.string.bl135), color = colorE72423, style = MaterialTheme.typography.labelSmall)
            }
            Spacer(Modifier.height(4.dp))
        }
    }
}


/**
 * True when this destination or any parent graph has a route containing the enum name, ignoring
 * case. Example: the route main/marketplace contains MARKETPLACE, so that tab is highlighted. A
 * null receiver or null routes give false.
 */
internal fun NavDestination?.isTopLevelDestinationInHierarchy(destination: TopLevelDestination): Boolean {
    return this?.hierarchy?.any {
        it.route?.contains(destination.name, true) == true
    } ?: false
}


/**
 * Preview of MainScreen with defaults. The trailing lambda binds to the last parameter,
 * onMarketTaskRuleDismiss, so everything else keeps its default: logged out, emptyAppConfig and no
 * messages.
 */
@Composable
@Preview
fun DialogPreview(){
    BiluTheme {
        MainScreen{}
    }
}

/**
 * Switches the bottom tab to topLevelDestination; the profile tabs ask for a login first.
 */
fun NavHostController.mainScreenNavigate(
    loginState: Boolean,
    jumpToLogin: () -> Unit,
    topLevelDestination: TopLevelDestination,
) {
    val navController = this
    val destination = topLevelDestination
    // Pops back to the graph's start destination and saves the popped tabs' state, then restores a
    // tab's saved state when it reopens. launchSingleTop stops a repeat tap on the current tab
    // from stacking a second copy.
    val topLevelNavOptions = navOptions {
        popUpTo(navController.graph.findStartDestination().id) {
            saveState = true
        }
        launchSingleTop = true
        restoreState = true
    }
    when (destination) {
        TopLevelDestination.FOLLOWERS -> navController.navigateToFollowers(topLevelNavOptions)
        TopLevelDestination.MARKETPLACE -> navController.navigateToMarketplace(topLevelNavOptions)
        TopLevelDestination.PROFILE -> {
            // PROFILE and REVIEW_MINE are the only cases checked against loginState. When logged
            // out, nothing is navigated and jumpToLogin runs instead.
            if (loginState) {
                navController.navigateToProfile(topLevelNavOptions)
            } else {
                jumpToLogin()
            }
        }
        TopLevelDestination.REVIEW_MINE -> {
            if (loginState) {
                navController.navigateToReviewMine(topLevelNavOptions)
            } else {
                jumpToLogin()
            }
        }
        TopLevelDestination.HOME -> navController.navigateToHome(topLevelNavOptions)
        TopLevelDestination.PRODUCT -> navController.navigateToProduct(topLevelNavOptions)
        TopLevelDestination.CREATOR -> navController.navigateToCreator(topLevelNavOptions)
        TopLevelDestination.LIVE -> navController.navigateToLive(topLevelNavOptions)
        // Any TopLevelDestination not listed in these cases falls into the empty else branch and
        // does nothing.
        TopLevelDestination.VIDEO -> navController.navigateToVideo(topLevelNavOptions)
        else -> {}
    }
}
