/*
 * Shows the launcher's loading screen and waits for an AppConfig, then leaves either through the
 * toMain callback or by opening a web page in CommonWebViewActivity. LoadingConfigRoute observes
 * the view model's config and passes it to the stateless LoadingConfigScreen. That screen runs two
 * effects: a countdown of totalTime one-second ticks, and an effect keyed on the config. Both end
 * in decide, whose remembered flag lets only the first call navigate. Being offline, or still
 * having no config two seconds after the countdown, shows an error dialog whose dismissal finishes
 * the activity.
 */
package com.ixlefen.bilu.composeui.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.component.ShadowAlertDialog
import com.ixlefen.bilu.composeui.component.LinearProgressIndicator
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.colorF2F2F2
import com.ixlefen.bilu.composeui.theme.colorFF3C82
import com.ixlefen.bilu.composeui.theme.colorFFA470
import com.ixlefen.bilu.composeui.theme.black8
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.entity.AppConfig
import com.ixlefen.bilu.ui.webview.CommonWebViewActivity
import com.ixlefen.bilu.util.NetworkMonitor
import com.ixlefen.bilu.viewmodel.LoadingConfigViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Route string under which loadingConfigScreen registers LoadingConfigRoute.
 */
val LOADING_CONFIG_ROUTE = "launcher/loading_config"

/**
 * Both the confirm button and a dismiss request call onDismiss, so with the default no-op the
 * dialog cannot be closed.
 */
@Composable
fun LoadingConfigErrorDialog(onDismiss: () -> Unit = {}) {
    ShadowAlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            BiluCornerButton(
                onClick = onDismiss,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 32.dp)
                    .padding(horizontal = 32.dp)
                    .height(52.dp),
                text = {
                    Text(text = "I know")
                }
            )
        },
        modifier = Modifier.clip(RoundedCornerShape(20.dp)),
        text = {
            Text(text = "Network Error")
        },
        title = {
            Text(text = "tips")
        }
    )
}

@Composable
fun LoadingConfigRoute(
    modifier: Modifier = Modifier,
    networkMonitor: NetworkMonitor,
    toMain: () -> Unit = {},
    viewModel: LoadingConfigViewModel = hiltViewModel()
) {
    // observeAsState yields null until the LiveData emits, and null is what LoadingConfigScreen
    // treats as not loaded yet.
    val config by viewModel.appConfig.observeAsState()
    LoadingConfigScreen(modifier, networkMonitor, toMain, config)
}

@Composable
fun LoadingConfigScreen(modifier: Modifier = Modifier,
                        networkMonitor: NetworkMonitor,
                        toMain: () -> Unit = {},
                        appConfig: AppConfig? = null
) {
    // Saveable, so a dialog that was raised stays up after the activity is recreated.
    var showDialog by rememberSaveable {
        mutableStateOf(false)
    }
    // Starting with true keeps the dialog from flashing before the monitor's first emission.
    val isOnline by networkMonitor.isOnline.collectAsStateWithLifecycle(initialValue = true)
    val context = LocalContext.current
    // While offline, the dialog shows regardless of showDialog. Dismissing it finishes the host
    // only when the context is an Activity; otherwise neither flag changes and it stays up.
    if (showDialog || !isOnline) {
        LoadingConfigErrorDialog(
            onDismiss = {
                if (context is Activity) {
                    context.finish()
                }
            }
        )
    }

    // Plain remember, not saveable, so recreation restarts the count from 0.
    val countdown = remember {
        mutableIntStateOf(0)
    }
    // The countdown reads the latest config, and whichever sees a config first opens the next
    // page; the other does nothing.
    val currentConfig by rememberUpdatedState(appConfig)
    // Remembered per composition, so a recreated screen may navigate again.
    var decided by remember { mutableStateOf(false) }
    fun decide(config: AppConfig) {
        if (decided) return
        decided = true
        // `pages` and `screen_link` are known to be non-null in the else branch, because
        // `isNullOrEmpty` was false.
        if (config.pages?.screen_link.isNullOrEmpty()) {
            toMain()
        } else {
            toWeb(context, config.pages!!.screen_link!!)
        }
    }

    // Counted in ticks, and each tick follows a one-second delay.
    val totalTime = 5

    // Ticks once a second while online; after totalTime ticks opens the configured page,
    // or shows the error dialog when no config has arrived.
    LaunchedEffect(key1 = Unit, block = {
        if (!isOnline) {
            // Keyed on Unit, so an effect that exits here never restarts. The dialog stays
            // visible, and only the config effect can still navigate.
            return@LaunchedEffect
        }
        delay(1000L)
        while (true) {
            // Trace: ticks 1 through 4 each follow a one-second delay, and tick 5 breaks out,
            // about five seconds after launch.
            countdown.intValue += 1
            if (countdown.intValue == totalTime) {
                break
            }
            if (!(isOnline)) {
                // A connection lost mid-countdown ends the countdown for good; the dialog is then
                // driven by isOnline.
                return@LaunchedEffect
            }
            delay(1000L)
        }
        val config = currentConfig
        if (config != null) {
            // currentConfig is read through rememberUpdatedState, so it sees a config delivered
            // after this effect started.
            decide(config)
        } else {
            // Grace period: if a config arrives within these two seconds, the appConfig effect has
            // already navigated, and the recheck below finds it non-null.
            delay(2000L)
            if (currentConfig == null) showDialog = true
        }
    })
    // Navigates as soon as config arrives, without waiting for the countdown.
    LaunchedEffect(appConfig) {
        // Runs on first composition with null, which does nothing, and again whenever a new config
        // value arrives.
        appConfig?.let(::decide)
    }
    Column(modifier = modifier.background(MaterialTheme.colorScheme.background), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(230.dp))
        Image(
            painter = painterResource(id = R.drawable.logo),
            contentDescription = "",
            modifier = Modifier
                .size(80.dp)
                .clip(RoundedCornerShape(14.dp))
                .border(1.dp, black8, RoundedCornerShape(14.dp))
        )
        // The weight takes up the remaining height, pushing the title, bar and caption toward the
        // bottom.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(id = R.string.bl001),
            color = Color.Black,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = gilroyFont
            )
        )
        Spacer(modifier = Modifier.height(12.dp))
        LinearProgressIndicator(
            progress = {
                if (appConfig == null) {
                    // Progress is countdown / totalTime, for example 3 / 5 = 0.6. At 5 / 5 = 1 it
                    // is held at 0.99, so the bar fills completely only once a config exists.
                    if (countdown.intValue.toFloat() / totalTime == 1f) {
                        0.99f
                    } else {
                        countdown.intValue.toFloat() / totalTime
                    }
                } else {
                    1f
                }
            },
            brush = Brush.horizontalGradient(listOf(colorFFA470, colorFF3C82)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 68.dp)
                .height(15.dp)
                .clip(RoundedCornerShape(12.dp)),
            trackColor = colorF2F2F2,
            strokeCap = StrokeCap.Round
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.bl131),
            color = Color.Black,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.height(42.dp))
    }
}

@Preview
@Composable
fun PreviewLoadingConfigScreen() {
    BiluTheme {
        LoadingConfigScreen(
            networkMonitor = object : NetworkMonitor {
                override val isOnline: Flow<Boolean>
                    get() = flow { emit(true) }
                override val isCurrentlyConnected: Boolean = true
                override val currentNetWorkType: Int? = null
            },
        )
    }
}

/**
 * The view model comes from LoadingConfigRoute's hiltViewModel default, scoped to this navigation
 * destination.
 */
fun NavGraphBuilder.loadingConfigScreen(
    modifier: Modifier = Modifier,
    networkMonitor: NetworkMonitor,
    toMain: () -> Unit = {}
) {
    composable(route = LOADING_CONFIG_ROUTE) {
        LoadingConfigRoute(modifier, networkMonitor, toMain)
    }
}

private fun toWeb(context: Context, url: String) {
    val intent = Intent(context, CommonWebViewActivity::class.java)
    // The page address travels in the "url" extra.
    intent.putExtra("url", url)
    context.startActivity(intent)
    // Finishing removes the loading screen from the back stack once the web page is open.
    if (context is Activity) {
        context.finish()
    }
}
