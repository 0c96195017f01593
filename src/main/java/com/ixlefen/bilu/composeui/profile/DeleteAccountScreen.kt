/*
 * Builds an account-deletion page that stays locked for a countdown before the user can ask to
 * delete, then confirms the choice in a dialog. DeleteAccountRoute reads the countdown state from
 * DeleteAccountViewModel, holds whether the dialog is shown, and passes plain values and callbacks
 * to the stateless DeleteAccountScreen. Pressing the bottom button opens ConfirmDialog. Confirming
 * calls the view model's deleteAccount in a coroutine and reports success to the caller. The
 * navigation helpers register and open this page under one shared route string.
 */
package com.ixlefen.bilu.composeui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.component.ShadowAlertDialog
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.manager.AnalyticsManager
import com.ixlefen.bilu.viewmodel.DeleteAccount
import com.ixlefen.bilu.viewmodel.DeleteAccountViewModel
import kotlinx.coroutines.launch

/**
 * Both deleteAccountScreen and navigateToDeleteAccount use this value, so a change here moves the
 * registration and the navigation together.
 */
const val DELETE_ACCOUNT_ROUTE = "profile/deleteAccount"


@Composable
fun DeleteAccountRoute(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    onDeleteAccount: () -> Unit = {},
    viewModel: DeleteAccountViewModel = hiltViewModel()
) {
    // observeAsState gives null until the LiveData has a value, which is why the call below falls
    // back to false and 0.
    val isCountingDown by viewModel.isCountingDown.observeAsState()
    val countDownNowTime by viewModel.countDownNowTime.observeAsState()
    // Only this composable keeps this flag. DeleteAccountScreen just reads it and reports clicks
    // through onDeleteAccountClick and onDismiss.
    var showDialog by remember {
        mutableStateOf(false)
    }
    // The Unit key runs this once each time the route enters composition, so the countdown starts
    // as soon as the page appears.
    LaunchedEffect(Unit) {
        viewModel.startCountDown()
    }
    // This scope is tied to the route's composition, so a deletion that is still running is
    // cancelled if the page leaves composition.
    val scope = rememberCoroutineScope()
    DeleteAccountScreen(
        onBack = onBack,
        modifier = modifier,
        isCountingDown = isCountingDown ?: false,
        onConfirm = {
            scope.launch {
                val result = viewModel.deleteAccount()
                // Only a Success result logs the event and calls onDeleteAccount. Any other result
                // changes nothing here, and the dialog stays open.
                if (result is DeleteAccount.Success) {
                    AnalyticsManager.logEvent("设置_点击注销_注销成功")
                    onDeleteAccount()
                }
            }
        },
        onDismiss = {
            showDialog = false
        },
        showDialog = showDialog,
        countDownNowTime = countDownNowTime ?: 0,
        onDeleteAccountClick = {
            showDialog = true
        },
    )
}

@Composable
fun DeleteAccountScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    isCountingDown: Boolean = false,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
    showDialog: Boolean = false,
    countDownNowTime: Int = 0,
    onDeleteAccountClick: () -> Unit = {}
) {
    // The dialog opens in its own window, so it appears above the Column even though it is
    // declared first.
    if (showDialog) {
        ConfirmDialog(
            onDismiss = onDismiss,
            onConfirm = onConfirm,
        )
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BiluTitleBar(
            onBack = onBack,
            title = stringResource(R.string.bl230)
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.bl231),
            modifier = Modifier.padding(vertical = 0.dp, horizontal = 30.dp),
            style = MaterialTheme.typography.titleLarge.copy(
                fontFamily = gilroyFont,
                fontWeight = FontWeight.Bold
            ),
            color = Color.Black,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(30.dp))
        Text(
            text = stringResource(R.string.bl232),
            modifier = Modifier.padding(vertical = 0.dp, horizontal = 30.dp),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.bl233),
            modifier = Modifier.padding(vertical = 0.dp, horizontal = 30.dp),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
        // The weighted spacer takes all leftover height, which pins the button near the bottom on
        // any screen size.
        Spacer(modifier = Modifier.weight(1f))

        // The button stays disabled while isCountingDown is true, so the dialog cannot open before
        // the countdown ends.
        BiluCornerButton(
            modifier = Modifier.padding(vertical = 0.dp, horizontal = 20.dp),
            onClick = onDeleteAccountClick,
            enabled = !isCountingDown
        ) {
            Text(
                text = stringResource(R.string.bl234) + if (isCountingDown) "($countDownNowTime" + "s)" else "",
                style = MaterialTheme.typography.titleMedium,
            )
        }

        Spacer(modifier = Modifier.height(20.dp))
    }
}


@Preview
@Composable
fun PreviewConfirmDialog() {
    BiluTheme {
        ConfirmDialog()
    }
}

@Composable
fun ConfirmDialog(
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = {}
) {
    // Back presses and taps outside the dialog do not close it. Only the text button below calls
    // onDismiss, which clears showDialog in the route.
    val properties = DialogProperties(
        dismissOnBackPress = false,
        dismissOnClickOutside = false
    )
    ShadowAlertDialog(
        onDismissRequest = onDismiss,
        properties = properties,
        confirmButton = {
            BiluCornerButton(
                onClick = onConfirm,
                modifier = Modifier.padding(vertical = 0.dp, horizontal = 32.dp),
            ) {
                Text(
                    text = stringResource(R.string.bl235),
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.padding(vertical = 0.dp, horizontal = 32.dp)
            ) {
                Text(
                    text = stringResource(R.string.bl236),
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
        },
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp)),
        text = {
            Text(
                text = stringResource(R.string.bl231),
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
            )
        }
    )
}

/**
 * Renders the screen with only an empty onBack, so every other parameter keeps its default.
 */
@Composable
fun DeleteAccountPreview() {
    BiluTheme {
        DeleteAccountScreen({})
    }
}

/**
 * The modifier and callbacks given here are captured when the graph is built and passed to every
 * composition of this destination.
 */
fun NavGraphBuilder.deleteAccountScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    onDeleteAccount: () -> Unit = {},
) {
    composable(route = DELETE_ACCOUNT_ROUTE) {
        DeleteAccountRoute(
            onBack = onBack,
            modifier = modifier,
            onDeleteAccount = onDeleteAccount
        )
    }
}

/**
 * Adds this page to the back stack. A null navOptions uses the NavController's default behaviour.
 */
fun NavController.navigateToDeleteAccount(navOptions: NavOptions? = null) {
    this.navigate(route = DELETE_ACCOUNT_ROUTE, navOptions)
}
