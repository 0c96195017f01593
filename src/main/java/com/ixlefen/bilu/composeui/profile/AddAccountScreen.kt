/*
 * Builds the screen where a user links a TikTok profile for a reward, plus its navigation route
 * and the success dialog shown afterwards. AddAccountRoute owns the state: it loads bind page info
 * from BindThirdAccountViewModel, observes the profile text, and keeps a loading flag and an
 * earned points count in remembered MutableState. It passes plain values and callbacks down to the
 * stateless AddAccountScreen, which draws the reward banner, four instruction steps, the input
 * field and the confirm button. When the earned points become positive, RegistrationSuccessDialog
 * appears. Dismissing it resets the points to zero and leaves the screen; its cash out option
 * opens a web view first.
 */
package com.ixlefen.bilu.composeui.profile

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.component.ShadowDialog
import com.ixlefen.bilu.composeui.component.StyledTextWithMultiplePlaceholders
import com.ixlefen.bilu.composeui.main.Input
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.colorF6F6F6
import com.ixlefen.bilu.composeui.theme.colorFFCD17
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.entity.AppConfig
import com.ixlefen.bilu.entity.BindPageInfo
import com.ixlefen.bilu.entity.emptyAppConfig
import com.ixlefen.bilu.manager.AnalyticsManager
import com.ixlefen.bilu.ui.webview.CommonWebViewActivity
import com.ixlefen.bilu.util.points
import com.ixlefen.bilu.viewmodel.BindThirdAccountViewModel
import kotlinx.coroutines.launch

/**
 * Used both to register the destination in addAccountScreen and to navigate in
 * navigateToAddAccount, so the two always match.
 */
const val ADD_ACCOUNT_ROUTE = "profile/addAccount"
/**
 * Stateful entry point for the destination. Confirm taps launch bindTiktokAndReward in a scope
 * tied to this composition, so leaving the screen cancels a bind still in progress.
 */
@Composable
fun AddAccountRoute(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    viewmodel: BindThirdAccountViewModel = hiltViewModel()
) {
    // The Unit key makes the load run once each time the route enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        viewmodel.loadBindPageInfo()
    }
    // observeAsState starts as null until the LiveData emits, so AddAccountScreen must accept a
    // null bindPageInfo.
    val bindPageInfo by viewmodel.bindPageInfo.observeAsState()
    val tiktokProfile by viewmodel.tiktokProfile.observeAsState()
    val coroutineScope = rememberCoroutineScope()
    // Kept as MutableState objects rather than plain values so bindTiktokAndReward can write the
    // loading flag and earned points while this composable reads them.
    val checkBindLoadingState = remember {
        mutableStateOf(false)
    }
    val currentAppConfig = viewmodel.commonRepository.currentAppConfig
    val pointsState = remember {
        mutableIntStateOf(0)
    }

    // Logs the same cancel event as the title bar's back button, so a system back and a toolbar
    // back are counted alike.
    BackHandler {
        AnalyticsManager.logEvent("关联TIKTOK页面_关联tiktok取消")
        onBack()
    }

    AddAccountScreen(
        modifier = modifier,
        onBack = onBack,
        confirm = {
            coroutineScope.launch {
                // Gets the state holders rather than their values, so it can flip the loading flag
                // and set the earned points, which recomposes this route.
                bindTiktokAndReward(viewmodel, onBack, checkBindLoadingState, pointsState)
            }
        },
        checkBindLoading = checkBindLoadingState.value,
        tiktokProfile = tiktokProfile ?: "",
        tiktokProfileChange = { viewmodel.tiktokProfile.value = it },
        appConfig = currentAppConfig,
        dismissBindSuccessDialog = {
            pointsState.intValue = 0
            onBack()
        },
        points = pointsState.intValue,
        bindPageInfo = bindPageInfo
    )
}

/**
 * Wraps the default-argument screen in the app theme, so it draws with an empty profile, no page
 * info and no dialog.
 */
@Composable
fun PreviewAddAccount() {
    BiluTheme {
        AddAccountScreen()
    }
}

/**
 * Stateless layout. Every value comes in as a parameter and every user action goes out through a
 * callback, with defaults so it can be drawn alone.
 */
@Composable
fun AddAccountScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    confirm: () -> Unit = {},
    checkBindLoading: Boolean = false,
    tiktokProfile: String = "",
    tiktokProfileChange: (String) -> Unit = {},
    appConfig: AppConfig = emptyAppConfig,
    dismissBindSuccessDialog: () -> Unit = {},
    points: Int = 0,
    bindPageInfo: BindPageInfo? = null
) {
    // Logs the page entry event once per entry into composition, not on recomposition.
    LaunchedEffect(key1 = Unit) {
        AnalyticsManager.logEvent("关联TIKTOK页面_进入关联页面")
    }
    val scrollState = rememberScrollState()
    val context = LocalContext.current


    // The dialog is declared before the column, but as a dialog it draws in its own window above
    // the screen. It shows while points is above zero, for example 50, and stays hidden at 0 or
    // below.
    if (points > 0) {
        RegistrationSuccessDialog(
            points,
            appConfig,
            { toCashOut(context, onBack, appConfig) },
            dismissBindSuccessDialog
        )
    }

    // The outer column splits the height: a scrolling middle that takes the leftover space, then a
    // fixed confirm button at the bottom.
    Column(
        modifier = modifier.background(color = MaterialTheme.colorScheme.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BiluTitleBar(
            onBack = {
                AnalyticsManager.logEvent("关联TIKTOK页面_关联tiktok取消")
                onBack()
            },
            title = stringResource(id = R.string.bl228)
        )

        // weight(1f) lets this section fill only the space the title bar and button leave, so the
        // button stays visible however long the steps are.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(horizontal = 20.dp)
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            // Both hint images align to the bottom end. The second is padded 76dp from the end, so
            // it sits to the left of the first instead of covering it.
            Box(
                modifier = Modifier
                    .background(colorF6F6F6, RoundedCornerShape(12.dp))
                    .fillMaxWidth()
            ) {
                Image(
                    painterResource(id = R.drawable.bg_add_account_hint_1),
                    "",
                    modifier = Modifier.align(Alignment.BottomEnd)
                )

                Image(
                    painterResource(id = R.drawable.bg_add_account_hint_2),
                    "",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 76.dp)
                )
            }
            // This local shadows the points parameter. From here down in this block, points means
            // the reward from page info, or an empty string before it loads, and not the earned
            // amount that drives the dialog.
            val points = bindPageInfo?.bind_reward?.points ?: ""
            // Joins the amount and its unit with no separator; for example "10" and "USD" give
            // "10USD". A null amount makes the whole value an empty string, and a null unit adds
            // nothing.
            val unit = bindPageInfo?.let {
                it.bind_reward_amount?.plus(it.bind_reward_amount_unit ?: "")
            } ?: ""
            // Each pair couples a placeholder value with the span style it gets, so the reward
            // points and the amount both appear in the primary color.
            val rewardInfoRichText = StyledTextWithMultiplePlaceholders(
                fullText = stringResource(id = R.string.bl127),
                placeholders = arrayOf(
                    stringResource(id = R.string.bl274, points) to SpanStyle(
                        color = MaterialTheme.colorScheme.primary
                    ),
                    unit to SpanStyle(color = MaterialTheme.colorScheme.primary)
                )
            )
            Text(
                text = rewardInfoRichText,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge
            )

            Spacer(modifier = Modifier.height(20.dp))
            // Steps one and two align to the top, and their icons have 4dp top padding to line up
            // with the first text line. Steps three and four center vertically instead.
            Row(verticalAlignment = Alignment.Top) {
                Image(
                    painterResource(id = R.drawable.icon_add_account_step1),
                    "",
                    modifier = Modifier.padding(top = 4.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(id = R.string.bl066),
                    color = Color.Black,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
                )
            }

            Spacer(modifier = Modifier.height(12.dp))
            // Each step image has a fixed 120dp height and ContentScale.Fit, so the whole picture
            // shows inside the grey rounded box whatever its size.
            Image(
                painter = painterResource(R.drawable.image_bind_tiktok_step1),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp)
                    .background(colorF6F6F6, RoundedCornerShape(12.dp))
                    .padding(16.dp),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.height(20.dp))
            Row(verticalAlignment = Alignment.Top) {
                Image(
                    painterResource(id = R.drawable.icon_add_account_step2),
                    "",
                    modifier = Modifier.padding(top = 4.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(id = R.string.bl067),
                    color = Color.Black,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
                )
            }

            Spacer(modifier = Modifier.height(12.dp))
            Image(
                painter = painterResource(R.drawable.image_bind_tiktok_step2),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp)
                    .background(colorF6F6F6, RoundedCornerShape(12.dp))
                    .padding(16.dp),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.height(20.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(id = R.drawable.icon_add_account_step3), "")
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(id = R.string.bl068),
                    color = Color.Black,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
                )
            }

            Spacer(modifier = Modifier.height(12.dp))
            Image(
                painter = painterResource(R.drawable.image_bind_tiktok_step3),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp)
                    .background(colorF6F6F6, RoundedCornerShape(12.dp))
                    .padding(16.dp),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.height(20.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(id = R.drawable.icon_add_account_step4), "")
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(id = R.string.bl069),
                    color = Color.Black,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.SemiBold
                    )
                )
            }

            Spacer(modifier = Modifier.height(12.dp))
            // The field shows the value it is given. Typing only reaches the screen after the
            // callback updates the state that feeds tiktokProfile back in.
            Input(
                value = tiktokProfile,
                onValueChange = tiktokProfileChange
            )

            Spacer(modifier = Modifier.height(8.dp))
        }

        Spacer(modifier = Modifier.height(20.dp))
        // Enabled only when the profile is not empty and no bind is running. For example, "abc"
        // with loading false enables it; "abc" with loading true or an empty field disables it,
        // which blocks double submits.
        BiluCornerButton(
            onClick = confirm,
            modifier = Modifier.padding(horizontal = 20.dp),
            enabled = tiktokProfile.isNotEmpty() && !checkBindLoading
        ) {
            Text(text = stringResource(id = R.string.bl064))
            // While a bind is running, a small white spinner is drawn after the label, inside the
            // disabled button.
            if (checkBindLoading) {
                Spacer(modifier = Modifier.width(6.dp))

                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = Color.White
                )
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Opens CommonWebViewActivity with the config's cashout_link under the "url" extra, then calls
 * onBack, so the add account screen is gone when the user returns from the web view.
 */
private fun toCashOut(context: Context, onBack: () -> Unit, config: AppConfig) {
    val intent = Intent(context, CommonWebViewActivity::class.java)
    intent.putExtra("url", config.cashout_link)
    context.startActivity(intent)
    onBack()
}


/**
 * Celebration dialog for the earned points. It offers one action button when the config is in
 * review mode; otherwise it shows a cash out button and a close icon.
 */
@Composable
fun RegistrationSuccessDialog(
    points: Int = 0,
    appConfig: AppConfig = emptyAppConfig,
    toCashOut: () -> Unit = {},
    onDismiss: () -> Unit,
) {

    // The same digits are formatted into the sentence and kept as pointsStr, so the styled
    // placeholder can find and enlarge them; 50 becomes "50" in both.
    val text = stringResource(id = R.string.bl106, points.toString())
    val pointsStr = points.toString()
    // usePlatformDefaultWidth = false lets the content use the full window width instead of the
    // platform's narrower default dialog width.
    ShadowDialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The 130dp bottom padding lifts the content up, and the background image is pushed 50dp
        // down behind it.
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 130.dp),) {
            Image(
                painterResource(id = R.drawable.bg_register_success),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(alignment = Alignment.Center)
                    .offset(y = 50.dp)
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Text(
                    stringResource(id = R.string.bl107),
                    color = colorFFCD17,
                    style = MaterialTheme.typography.headlineMedium.copy(
                        fontWeight = FontWeight.Black,
                        fontStyle = FontStyle.Italic,
                        fontFamily = gilroyFont
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                val richText = StyledTextWithMultiplePlaceholders(
                    text, arrayOf(
                        pointsStr to SpanStyle(
                            color = colorFFCD17,
                            fontSize = 30.sp,
                            fontFamily = gilroyFont
                        )
                    )
                )
                Text(
                    text = richText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 40.dp),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall.copy(
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = gilroyFont,
                        lineHeight = 36.sp,
                    )
                )
                Spacer(modifier = Modifier.height(32.dp))
                Image(
                    painterResource(id = R.drawable.img_register_success),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(22.dp))
                // The review branch shows only the button with the same label as the screen's
                // confirm button, with no cash out entry or close icon.
                if (appConfig.isReview) {
                    Box(
                        modifier = Modifier.clickable {
                            val action = DismissAction(onDismiss)
                            action()
                        }
                    ) {
                        Image(
                            painterResource(id = R.drawable.bg_hint_btn),
                            contentDescription = "",
                            modifier = Modifier.height(52.dp)
                        )
                        Text(
                            text = stringResource(id = R.string.bl064),
                            modifier = Modifier.align(alignment = Alignment.Center),
                            color = Color.White,
                            style = MaterialTheme.typography.headlineSmall.copy(
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                } else {
                    // Outside review mode, this button's click goes through
                    // DismissAndCashOutAction, which receives both the dismiss callback and the
                    // cash out callback.
                    Box(
                        modifier = Modifier.clickable {
                            val action = DismissAndCashOutAction(onDismiss, toCashOut)
                            action()
                        }
                    ) {
                        Image(
                            painterResource(id = R.drawable.bg_hint_btn),
                            contentDescription = "",
                            modifier = Modifier.height(52.dp)
                        )
                        Text(
                            text = stringResource(id = R.string.bl036),
                            modifier = Modifier.align(alignment = Alignment.Center),
                            color = Color.White,
                            style = MaterialTheme.typography.headlineSmall.copy(
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }

                    Spacer(modifier = Modifier.height(10.dp))

                    // The close icon is given LogAndDismissAction built from onDismiss. The cancel
                    // string is its content description for accessibility services.
                    IconButton(onClick = LogAndDismissAction(onDismiss)) {
                        Icon(Icons.Default.Close, contentDescription = stringResource(R.string.app_cancel))
                    }
                }
            }
        }
    }

}

/**
 * Uses the default arguments: points is 0 and the config is emptyAppConfig.
 */
@Preview
@Composable
fun PreviewDialog() {
    BiluTheme {
        RegistrationSuccessDialog(
            onDismiss = {}
        )
    }
}


/**
 * Registers the route. The modifier and onBack are captured when the graph is built, and
 * AddAccountRoute gets its view model from hiltViewModel, which is scoped to this back stack
 * entry.
 */
fun NavGraphBuilder.addAccountScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
) {
    composable(route = ADD_ACCOUNT_ROUTE) {
        AddAccountRoute(
            modifier = modifier,
            onBack = onBack
        )
    }
}

/**
 * Pushes the add account destination onto the back stack; navOptions can be passed to control the
 * back stack behaviour.
 */
fun NavController.navigateToAddAccount(navOptions: NavOptions? = null) {
    this.navigate(ADD_ACCOUNT_ROUTE, navOptions)
}
