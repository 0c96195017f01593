/*
 * Builds the profile settings page and connects it to Compose navigation. The settingsPageScreen
 * graph extension registers the route, and that route's destination calls SettingsPageRoute.
 * SettingsPageRoute observes the user data LiveData of MeViewModel, turns sign-out and back into
 * actions, and passes everything to the stateless SettingsPageScreen. SettingsPageScreen draws a
 * logo, a version line, a column of ProfileListItem rows and a sign-out button, and forwards each
 * tap to a callback supplied by the caller. Row values come from a nullable UserDataModel, so they
 * stay blank until data arrives.
 */
package com.ixlefen.bilu.composeui.profile

import android.app.Activity
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.Black30
import com.ixlefen.bilu.composeui.theme.colorF8F8F8
import com.ixlefen.bilu.entity.UserDataModel
import com.ixlefen.bilu.manager.AnalyticsManager
import com.ixlefen.bilu.repository.emptyUserDataModel
import com.ixlefen.bilu.ui.me.MeViewModel
import kotlinx.coroutines.launch

/**
 * Both navigateToSettingsPage and settingsPageScreen use this string, so the two must stay equal
 * or navigation will not find the destination.
 */
const val SETTINGS_PAGE_ROUTE = "profile/settingsPage"

/**
 * Draws one row 56dp high: an icon, a label, a value aligned to the right that takes the remaining
 * width, and an optional trailing arrow. Because clickable comes before height and padding in the
 * modifier chain, the whole row, padding included, is the tap target.
 */
@Composable
fun ProfileListItem(
    onClick: () -> Unit,
    @DrawableRes labelIcon: Int,
    label: String,
    value: String?,
    modifier: Modifier = Modifier,
    showArrow: Boolean = true,
) {
    Row(
        modifier = modifier
            .clickable {
                onClick()
            }
            .height(56.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(labelIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = label,
            color = Color.Black.copy(0.9f),
            style = MaterialTheme.typography.titleSmall,
        )
        // weight(1f) lets the value fill the gap between label and arrow, so a long value is cut
        // to one line with an ellipsis instead of pushing the arrow off the row. A null value is
        // shown as empty text.
        Text(
            text = value ?: "",
            modifier = Modifier.weight(1f),
            color = Black30,
            style = MaterialTheme.typography.bodyMedium,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.End,
            maxLines = 1
        )
        // This 4dp spacer stays even when the arrow is hidden, so in rows without an arrow the
        // value ends 4dp before the row's padding.
        Spacer(modifier = Modifier.width(4.dp))
        if (showArrow) {
            Image(
                painter = painterResource(id = R.drawable.icon_right_arrow),
                contentDescription = null
            )
        }
    }
}

/**
 * Stateful wrapper that gets MeViewModel from Hilt by default and passes the current user data
 * snapshot down. This lets SettingsPageScreen be previewed without a view model. Navigation
 * callbacks pass through unchanged.
 */
@Composable
fun SettingsPageRoute(
    modifier: Modifier = Modifier,
    viewModel: MeViewModel = hiltViewModel(),
    onNameClick: () -> Unit = {},
    onEmailClick: () -> Unit = {},
    onTelegramClick: () -> Unit = {},
    onTikTokClick: (tiktokName: String) -> Unit = {},
    onPasswordClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {},
    onTermsClick: () -> Unit = {},
    onDeleteAccountClick: () -> Unit = {},
) {
    val context = LocalContext.current
    // observeAsState holds null until the LiveData first emits. SettingsPageScreen accepts a null
    // userData and leaves the row values blank in that case.
    val state = viewModel.userData.observeAsState()
    // This scope is tied to the composition, so a logout coroutine started from it is cancelled if
    // the route leaves composition before the coroutine finishes.
    val coroutineScope = rememberCoroutineScope()
    SettingsPageScreen(
        modifier = modifier,
        userData = state.value,
        signOut = {
            // sign out
            coroutineScope.launch { settingsPageRouteLogout(viewModel, context) }
        },
        onBack = {
            with(context) {
                // LocalContext may be a wrapper rather than the Activity itself, and then this
                // back action does nothing.
                if (this is Activity) {
                    finish()
                }
            }
        },
        onNameClick = onNameClick,
        onEmailClick = onEmailClick,
        onTikTokClick = onTikTokClick,
        onTelegramClick = onTelegramClick,
        onPasswordClick = onPasswordClick,
        onPrivacyClick = onPrivacyClick,
        onTermsClick = onTermsClick,
        onDeleteAccountClick = onDeleteAccountClick,
    )
}

/**
 * Stateless layout that reads only its parameters, so every effect happens through the callbacks.
 * The title bar stays fixed while the logo, rows and sign-out button scroll in the inner column
 * below it.
 */
@Composable
fun SettingsPageScreen(
    modifier: Modifier = Modifier,
    userData: UserDataModel? = emptyUserDataModel,
    signOut: () -> Unit = {},
    onBack: () -> Unit = {},
    onNameClick: () -> Unit = {},
    onEmailClick: () -> Unit = {},
    onTikTokClick: (tiktokName: String) -> Unit = {},
    onTelegramClick: () -> Unit = {},
    onPasswordClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {},
    onTermsClick: () -> Unit = {},
    onDeleteAccountClick: () -> Unit = {},
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier.background(MaterialTheme.colorScheme.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The back arrow calls onBack directly, which in SettingsPageRoute finishes the hosting
        // Activity.
        BiluTitleBar(onBack = onBack, title = stringResource(id = R.string.bl241))
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(34.dp))
            Image(
                painter = painterResource(R.drawable.logo),
                contentDescription = "",
                modifier = Modifier.size(80.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The version text comes from a fixed literal formatted into R.string.version, not
            // from build information.
            Text(
                stringResource(R.string.version, "1.0.0.1"), color = Black30,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(modifier = Modifier.height(24.dp))
            ProfileListItem(
                onClick = { onNameClick() },
                labelIcon = R.drawable.icon_label_name,
                label = stringResource(id = R.string.bl215),
                value = userData?.nickname,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
            )
            ProfileListItem(
                onClick = { onEmailClick() },
                labelIcon = R.drawable.icon_label_email,
                label = stringResource(id = R.string.bl216),
                value = userData?.email,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
            )
            // The TikTok row shows the name with an @ in front, so tt_username "abc" displays
            // "@abc", and it shows nothing when the name is null or empty. A tap always passes the
            // bare name, or an empty string when there is none. The row has no arrow.
            ProfileListItem(
                onClick = { onTikTokClick(userData?.tt_username ?: "") },
                labelIcon = R.drawable.icon_label_tiktok,
                label = stringResource(R.string.tiktok),
                value = if (!userData?.tt_username.isNullOrEmpty()) {
                    "@${userData?.tt_username ?: ""}"
                } else ""
                ,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                showArrow = false,
            )
            // The Telegram, password, privacy and terms rows pass an empty value, so each shows
            // only its icon, label and arrow.
            ProfileListItem(
                onClick = { onTelegramClick() },
                labelIcon = R.drawable.icon_label_telegram,
                label = stringResource(id = R.string.bl270),
                value = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                showArrow = true,
            )

            ProfileListItem(
                onClick = { onPasswordClick() },
                labelIcon = R.drawable.icon_label_password,
                label = stringResource(id = R.string.bl217),
                value = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
            )
            ProfileListItem(
                onClick = { onPrivacyClick() },
                labelIcon = R.drawable.icon_privacy_policy,
                label = stringResource(id = R.string.bl229),
                value = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
            )
            ProfileListItem(
                onClick = { onTermsClick() },
                labelIcon = R.drawable.icon_terms_of_service,
                label = stringResource(id = R.string.bl278),
                value = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
            )
            // The analytics event is logged before the callback runs, so it is recorded even if
            // the callback navigates away or shows a dialog.
            ProfileListItem(
                onClick = {
                    AnalyticsManager.logEvent("设置_点击注销")
                    onDeleteAccountClick()
                },
                labelIcon = R.drawable.icon_delete_account,
                label = stringResource(id = R.string.bl230),
                value = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
            )
            Spacer(modifier = Modifier.weight(1f))
            // Logs an analytics event and then calls signOut, which in SettingsPageRoute launches
            // the logout on the composition scope. While the button is enabled, its custom colors
            // give a light container with the theme's onBackground text.
            FilledTonalButton(
                onClick = {
                    AnalyticsManager.logEvent("设置_点击登出")
                    signOut()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .height(52.dp), colors = ButtonColors(
                    containerColor = colorF8F8F8,
                    contentColor = MaterialTheme.colorScheme.onBackground,
                    disabledContainerColor = MaterialTheme.colorScheme.background,
                    disabledContentColor = colorF8F8F8
                )

            ) {
                Text(text = stringResource(id = R.string.sign_out))
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Navigates with the caller's options to the destination that settingsPageScreen registers under
 * the shared route.
 */
fun NavController.navigateToSettingsPage(navOptions: NavOptions) =
    navigate(SETTINGS_PAGE_ROUTE, navOptions)


/**
 * Registers the settings destination in a navigation graph. The view model is not a parameter
 * here, so SettingsPageRoute gets it from hiltViewModel, which is scoped to this destination's
 * back stack entry. Sign-out and back are handled inside the route rather than passed in.
 */
fun NavGraphBuilder.settingsPageScreen(
    modifier: Modifier = Modifier,
    onNameClick: () -> Unit = {},
    onEmailClick: () -> Unit = {},
    onTikTokClick: (tiktokName: String) -> Unit = {},
    onPasswordClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {},
    onDeleteAccountClick: () -> Unit = {},
    onTelegramClick: () -> Unit = {},
    onTermsClick: () -> Unit = {},
) {
    composable(route = SETTINGS_PAGE_ROUTE) {
        SettingsPageRoute(
            modifier = modifier,
            onNameClick = onNameClick,
            onEmailClick = onEmailClick,
            onTelegramClick = onTelegramClick,
            onTikTokClick = onTikTokClick,
            onPasswordClick = onPasswordClick,
            onPrivacyClick = onPrivacyClick,
            onTermsClick = onTermsClick,
            onDeleteAccountClick = onDeleteAccountClick,
        )
    }
}

/**
 * Renders the screen inside the app theme with all defaults: userData falls back to
 * emptyUserDataModel and every callback does nothing.
 */
@Composable
fun PreviewSettingsPage() {
    BiluTheme {
        SettingsPageScreen()
    }
}
