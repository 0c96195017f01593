/*
 * Defines Compose dialogs built on ShadowDialog: a cash-out result dialog whose text depends on a
 * Message type, a two-button permission prompt, a rate prompt, and an upgrade notice driven by
 * AppConfig. The cash-out, rate and upgrade dialogs each keep their own remembered showDialog
 * flag, while the permission prompt leaves visibility to its caller. The rate and upgrade dialogs
 * start hidden and decide whether to appear in a LaunchedEffect keyed on Unit, so nothing is drawn
 * before that check. Buttons hand control back through callbacks, start SettingActivity with a
 * route extra, or invoke actions from RateDialogConfirmAction, RateDialogLaterAction and
 * UpgradeOpenMarketAction.
 */
package com.ixlefen.bilu.composeui.main

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.runtime.rememberCoroutineScope
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.component.ShadowDialog
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.color1C212D
import com.ixlefen.bilu.composeui.theme.colorFFCD17
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.composeui.theme.SFProFont
import com.ixlefen.bilu.composeui.theme.white90
import com.ixlefen.bilu.entity.AppConfig
import com.ixlefen.bilu.entity.Message
import com.ixlefen.bilu.ui.setting.SettingActivity
import com.ixlefen.bilu.util.getBoolean
import com.ixlefen.bilu.util.getLong
import com.ixlefen.bilu.util.isToday

/**
 * Shows a cash-out result for one Message as soon as it is composed. On dismissal it hides itself
 * and also calls onDismiss so the caller can drop it. A null message gives an empty description,
 * but the title, image and button still show.
 */
@Composable
fun CashOutSuccessDialog(message: Message? = null, onDismiss: () -> Unit = {}) {
    val context = LocalContext.current
    // Starts true, so the dialog is visible on first composition. Because the flag is remembered,
    // the dialog stays hidden after dismissal for as long as this composable remains in the
    // composition.
    var showDialog by remember { mutableStateOf(true) }

    // Used as the dismiss request. It clears the local flag before notifying the caller, so the
    // dialog does not reappear even if the caller keeps this composable around.
    fun dismiss() {
        showDialog = false
        onDismiss()
    }

    // Starts SettingActivity from the composition's context with "profile/tips" under the "route"
    // extra key. The dialog itself stays open.
    fun toTips() {
        val intent = Intent(context, SettingActivity::class.java)
        intent.putExtra("route", "profile/tips")
        context.startActivity(intent)
    }

    // Picks the format string and its arguments by message type. Types 3 and 4 pass the same four
    // arguments in the same order, as do types 5 and 6, so each template must expect that order.
    // Missing body fields fall back to "" or 0, and a null message or any other type gives "". For
    // example, type 5 with amount 100 and a null account formats bl151 with 100 and "".
    val desc = when (message?.type) {
        2 -> stringResource(id = R.string.bl148, message.body?.phone ?: "")
        3 -> stringResource(
            id = R.string.bl149,
            message.body?.service_provider ?: "",
            message.body?.amount ?: 0,
            message.body?.card_number ?: "",
            message.body?.password ?: ""
        )

        4 -> stringResource(
            id = R.string.bl150,
            message.body?.service_provider ?: "",
            message.body?.amount ?: 0,
            message.body?.card_number ?: "",
            message.body?.password ?: ""
        )

        5 -> stringResource(
            id = R.string.bl151,
            message.body?.amount ?: 0,
            message.body?.account ?: ""
        )

        6 -> stringResource(
            id = R.string.bl152,
            message.body?.amount ?: 0,
            message.body?.account ?: ""
        )
        else -> ""
    }
    // The ShadowDialog is composed only while the flag is true, so setting the flag to false
    // removes the whole window rather than just hiding its content.
    if (showDialog) {
        ShadowDialog(onDismissRequest = ::dismiss) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.bl108),
                    color = colorFFCD17,
                    style = MaterialTheme.typography.headlineMedium.copy(
                        fontWeight = FontWeight.Black,
                        fontStyle = FontStyle.Italic,
                        fontFamily = gilroyFont
                    )
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = desc,
                    color = Color.White,
                    style = MaterialTheme.typography.headlineSmall.copy(
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = gilroyFont
                    ),
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(32.dp))

                Image(
                    painter = painterResource(id = R.drawable.img_can_cashout),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(180.dp)
                )

                Spacer(modifier = Modifier.height(12.dp))

                // The bottom button repeats dismiss() inline: it clears showDialog and then calls
                // onDismiss.
                Box(modifier = Modifier.clickable {
                    showDialog = false
                    onDismiss()
                }) {
                    Image(
                        painter = painterResource(id = R.drawable.bg_hint_btn),
                        contentDescription = "",
                        modifier = Modifier.height(52.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.bl064),
                        modifier = Modifier.align(
                            alignment = Alignment.Center
                        ), color = Color.White, style = MaterialTheme.typography.headlineSmall.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                }

                // The tips link appears only for type 4 messages whose service_provider equals
                // that exact string, compared case-sensitively. For any other type or provider,
                // the column ends after the button.
                if (message?.type == 4) {
                    if (message?.body?.service_provider == "Amazon") {
                        Spacer(modifier = Modifier.height(24.dp))
                        // Tapping the row opens the tips screen through toTips without dismissing
                        // the dialog or calling onDismiss.
                        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.clickable {
                            toTips()
                        }) {
                            Text(
                                text = stringResource(id = R.string.bl267),
                                color = white90,
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    fontWeight = FontWeight.SemiBold
                                )
                            )
                            Image(
                                painter = painterResource(id = R.drawable.icon_text_arrow),
                                contentDescription = ""
                            )

                        }
                    }
                }
            }
        }
    }
}

/**
 * Stateless prompt: the caller decides when it is shown and must remove it in onDismiss or
 * onConfirmClick, because neither button hides anything itself. The properties allow outside-tap
 * dismissal, and that request goes to the same onDismiss as the Cancel button.
 */
@Composable
fun PermissionDialog(onDismiss : () -> Unit,onConfirmClick: () -> Unit){
    ShadowDialog(
        onDismissRequest = onDismiss, properties = DialogProperties(
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = true
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.background, shape = RoundedCornerShape(16.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(32.dp))

            Text(
                text = stringResource(R.string.bl282),
                modifier = Modifier.padding(horizontal = 32.dp),
                color = black80,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )

            Spacer(modifier = Modifier.height(32.dp))

            HorizontalDivider(thickness = 0.5.dp)
            // The row has a fixed height of 62dp. Each TextButton takes weight 1f, so Cancel and
            // Confirm split the width equally on either side of the vertical divider.
            Row(modifier = Modifier.height(62.dp)) {
                TextButton(
                    onClick = onDismiss,
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    Text(stringResource(R.string.app_cancel))
                }
                VerticalDivider()
                TextButton(
                    onClick = onConfirmClick,
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    Text(stringResource(R.string.app_confirm))
                }
            }
        }
    }
}


@Preview
@Composable
fun PreviewCashOutDialog() {
    BiluTheme {
    }
}

@Preview
@Composable
fun PreviewPermissionDialog() {
    BiluTheme {
    }
}

@Preview
@Composable
fun PreviewUpgradeDialog() {
    BiluTheme {
    }
}


/**
 * Rate prompt that is shown only when the stored "hasClickRate" flag is not true and
 * "last_show_time" is absent or not today. Back press and outside taps are turned off in its
 * properties, which leaves the two buttons as the way out.
 */
@Composable
fun RateDialog(onDismiss: () -> Unit = {}) {
    // Starts false, so nothing is drawn until the effect below has read storage. The effect runs
    // once each time this composable enters the composition.
    var showDialog by remember { mutableStateOf(false) }
    // This scope is cancelled when the composable leaves the composition, and it is passed to both
    // button actions.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Skip the dialog if the user already rated or it was shown today
    LaunchedEffect(key1 = Unit) {
        val hasClickRate = getBoolean(context, "hasClickRate")
        val lastShowTime = getLong(context, "last_show_time")
        // && binds tighter than ||, so this reads as (stored time exists and is today) or (flag is
        // true). A null flag counts as not rated. Example: flag null and time null shows the
        // dialog, while flag false and a time from today calls onDismiss and the dialog never
        // appears.
        if (lastShowTime != null && lastShowTime.isToday() || hasClickRate == true) {
            onDismiss()
        } else {
            showDialog = true
        }
    }
    // Without braces, the if covers only the ShadowDialog call, which is the whole dialog. Its
    // onDismissRequest calls onDismiss without clearing showDialog.
    if (showDialog)
        ShadowDialog(
            onDismissRequest = onDismiss, properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = true
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(20.dp))
                    .padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.image_rate),
                    contentDescription = "",
                    modifier = Modifier.size(140.dp)
                )

                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(id = R.string.bl284),
                    color = black80,
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold)
                )

                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(id = R.string.bl286),
                    color = black80,
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold)
                )

                Spacer(modifier = Modifier.height(24.dp))

                // Each click builds a fresh action from RateDialogConfirmAction with the current
                // onDismiss, context and scope, and the trailing () invokes it at once.
                BiluCornerButton(
                    onClick = {
                        RateDialogConfirmAction(
                            onDismiss = onDismiss,
                            context = context,
                            scope = scope
                        )()
                    }
                ) {
                    Text(text = stringResource(id = R.string.bl283))
                }

                Spacer(modifier = Modifier.height(16.dp))
                // Follows the same pattern with RateDialogLaterAction. The arguments are named, so
                // their different order from the confirm call has no effect.
                TextButton(
                    onClick = {
                        RateDialogLaterAction(
                            onDismiss = onDismiss,
                            scope = scope,
                            context = context
                        )()
                    }, modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = stringResource(id = R.string.bl281))
                }
            }
        }

}

/**
 * Upgrade notice that appears only when appConfig.upgrade.type is 1 or 2. Back press and outside
 * taps are turned off, and only type 1 gets a close button, so for type 2 nothing in this code
 * hides the notice once it is shown.
 */
@Composable
fun UpgradeDialog(appConfig: AppConfig) {
    var showDialog by remember { mutableStateOf(false) }

    // Only clears the local flag; no callback reaches the caller when the notice closes.
    fun close() {
        showDialog = false
    }

    // Keyed on Unit, this reads appConfig only when the composable enters the composition, so a
    // later appConfig with a different type neither shows nor hides the dialog. A null upgrade is
    // unequal to both 1 and 2, so the dialog stays hidden.
    LaunchedEffect(key1 = Unit) {
        if (appConfig.upgrade?.type == 1 || appConfig.upgrade?.type == 2) {
            showDialog = true
        }
    }
    val context = LocalContext.current

    if (showDialog)
        ShadowDialog(

            onDismissRequest = ::close,
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = true
            )

        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The background draws the white rounded card, and the clip after it keeps the
                // cropped header image inside the same 20dp corner radius.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(20.dp))
                        .clip(RoundedCornerShape(20.dp))
                ) {
                    Box(modifier = Modifier
                        .fillMaxWidth()) {
                        Image(
                            painter = painterResource(id = R.drawable.bg_upgrade_dialog),
                            contentDescription = "",
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.Crop
                        )
                        // The 120dp end padding keeps the title and version text out of the right
                        // side of the header image, leaving a narrower text column on the left.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 32.dp, top = 32.dp, end = 120.dp, bottom = 32.dp)
                        ) {
                            Text(
                                text = stringResource(id = R.string.bl170),
                                color = color1C212D,
                                style = MaterialTheme.typography.headlineSmall.copy(
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = SFProFont
                                )
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            // The version is substituted into bl171. A missing upgrade or version
                            // formats it with "".
                            Text(
                                text = stringResource(
                                    id = R.string.bl171,
                                    appConfig.upgrade?.version ?: ""
                                ),
                                color = color1C212D,
                                style = MaterialTheme.typography.bodySmall.copy(
                                    fontFamily = SFProFont
                                )
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(32.dp))
                    Text(
                        text = appConfig.upgrade?.desc ?: "",
                        modifier = Modifier.padding(horizontal = 32.dp),
                        color = color1C212D,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            lineHeight = 22.sp
                        )
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    // onClick receives UpgradeOpenMarketAction(context) itself rather than a
                    // lambda, so the action is built during composition with the current context.
                    BiluCornerButton(
                        onClick = UpgradeOpenMarketAction(context),
                        modifier = Modifier.padding(horizontal = 32.dp)
                    ) {
                        Text(stringResource(R.string.update_now))
                    }
                    Spacer(modifier = Modifier.height(32.dp))
                }

                // The close button sits below the card and appears only for type 1. It goes
                // through close(), the same path as the dismiss request.
                if (appConfig.upgrade?.type == 1) {
                    Spacer(modifier = Modifier.height(18.dp))
                    IconButton(onClick = ::close) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = "Close", tint = Color.White)
                    }
                }

            }
        }
}
