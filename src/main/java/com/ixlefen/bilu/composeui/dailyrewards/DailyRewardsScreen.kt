/*
 * Shows a daily check-in screen and the dialog that follows a successful check-in, built with
 * Jetpack Compose. DailyRewardsRoute observes the view model's check-in data, swaps in defaults
 * while it is null, and keeps the dialog flag and reward amount in saveable state. It passes plain
 * values and callbacks down to DailyRewardsScreen, which draws a header card, a check-in button
 * and a two-column grid of CheckInItem cells. Tapping the button launches checkInAndShowDialog in
 * a coroutine, and it receives the two state holders. When the flag is true the screen also shows
 * CheckInSuccessDialog, and both of that dialog's actions clear the flag through the route.
 */
package com.ixlefen.bilu.composeui.dailyrewards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalTonalElevationEnabled
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel

import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.theme.black80
import androidx.compose.ui.res.stringResource
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.component.BiluWhiteTitleBar
import com.ixlefen.bilu.composeui.component.ShadowDialog
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.color845FFD
import com.ixlefen.bilu.entity.DailyInfo
import com.ixlefen.bilu.ui.dailyrewards.DailyRewardsViewModel

import kotlinx.coroutines.launch

@Composable
fun DailyRewardsRoute(
    onBack: () -> Unit,
    remindMe: () -> Unit,
    viewModel: DailyRewardsViewModel = hiltViewModel()
) {
    // observeAsState yields null until the LiveData emits, so every field below is read with a
    // fallback.
    val rewardsData by viewModel.checkInData.observeAsState()

    val items = rewardsData?.daily_list ?: emptyList()
    val rewardTotalFollowers = rewardsData?.rewardTotalFollowers ?: ""
    // With no data yet, isSignIn falls back to true, which keeps the check-in button disabled
    // until real data arrives.
    val isSignIn = rewardsData?.isSignIn ?: true
    val hasCheckInAll = rewardsData?.isSignInAll ?: false
    // The state holders are kept as objects, not only delegated, so the same instances can be
    // handed to checkInAndShowDialog, which may change them from the coroutine. rememberSaveable
    // keeps both values across configuration changes.
    val showCheckInSuccessDialogState = rememberSaveable { mutableStateOf(false) }
    var showCheckInSuccessDialog by showCheckInSuccessDialogState
    val checkInRewardState = rememberSaveable { mutableIntStateOf(0) }
    val checkInReward by checkInRewardState
    val coroutineScope = rememberCoroutineScope()
    // The Int reward is turned into the dialog's text, so a reward of 20 is shown as "20" and the
    // initial 0 as "0".
    val rewardFollowerText = checkInReward.toString()

    // The remindMe wrapper runs the caller's action first and then clears the flag, so choosing
    // "remind" also closes the dialog.
    DailyRewardsScreen(
        items,
        onBack,
        remindMe = {
            remindMe()
            showCheckInSuccessDialog = false
        },
        checkIn = {
            coroutineScope.launch {
                // The coroutine comes from rememberCoroutineScope, so it is cancelled if this
                // route leaves composition before the check-in finishes.
                checkInAndShowDialog(viewModel, showCheckInSuccessDialogState, checkInRewardState)
            }
        },
        totalFollowers = rewardTotalFollowers,
        isSignIn = isSignIn,
        hasCheckInAll = hasCheckInAll,
        rewardFollower = rewardFollowerText,
        showCheckInSuccessDialog = showCheckInSuccessDialog,
        dismissCheckInSuccess = {
            showCheckInSuccessDialog = false
        }
    )
}

/**
 * DailyRewardsScreen is stateless: every value and action arrives as a parameter, so the preview
 * below can render it with plain data and no-op callbacks.
 */
@Composable
fun DailyRewardsScreen(
    items: List<DailyInfo>,
    onBack: () -> Unit,
    remindMe: () -> Unit,
    checkIn: () -> Unit,
    totalFollowers: String,
    modifier: Modifier = Modifier,
    isSignIn: Boolean = false,
    hasCheckInAll: Boolean = false,
    rewardFollower: String = "",
    showCheckInSuccessDialog: Boolean = false,
    dismissCheckInSuccess: () -> Unit = {}
) {

    // The dialog is driven only by showCheckInSuccessDialog. Its dismiss and remind actions must
    // reset that flag through the callbacks, or it stays open.
    if (showCheckInSuccessDialog) CheckInSuccessDialog(rewardFollower, remindMe, dismissCheckInSuccess)

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // The background image is full width with FillWidth scaling, so its height follows its
        // aspect ratio. The content Column is drawn over it inside the same Box.
        Image(
            painter = painterResource(id = R.drawable.bg_daily_rewards),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Column(
            modifier = modifier.safeDrawingPadding(),
            verticalArrangement = Arrangement.Top
        ) {
            BiluWhiteTitleBar(onBack, stringResource(R.string.bl026))
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                //头部卡片
                CompositionLocalProvider(LocalTonalElevationEnabled provides false) {
                    // The 44dp top padding pushes the card below the top of the enclosing Box. The
                    // 118dp gift image is aligned TopCenter in that Box and drawn after the card,
                    // so its lower 74dp (118 minus 44) overlaps the card's top edge.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp)
                            .padding(top = 44.dp),
                        colors = CardColors(
                            containerColor = Color.White,
                            contentColor = Color.White,
                            disabledContainerColor = Color.White,
                            disabledContentColor = Color.White
                        ),
                        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp),
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 24.dp)
                        ) {
                            Column {
                                // The card's content colour is white, like the card: the texts carry their own.
                                Text(
                                    text = stringResource(R.string.bl027),
                                    color = black80,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                                Spacer(Modifier.height(8.dp))
                                Text(
                                    text = totalFollowers,
                                    color = black80,
                                    style = MaterialTheme.typography.headlineLarge
                                )
                            }
                        }
                    }
                }
                //签到礼物
                Image(
                    painter = painterResource(id = R.drawable.img_daily_rewards_part),
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = 116.dp, height = 118.dp)
                        .align(Alignment.TopCenter),
                    contentScale = ContentScale.FillWidth
                )
            }
            Spacer(Modifier.height(16.dp))
            //按钮-1
            BiluCornerButton(
                modifier = Modifier.padding(horizontal = 20.dp),
                enabled = !isSignIn,
                onClick = checkIn
            ) {
                Text(
                    text = stringResource(if (isSignIn) R.string.bl028 else R.string.check_in),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall
                )
            }
            Spacer(Modifier.height(16.dp))
            //按钮按钮下面
            CompositionLocalProvider(LocalTonalElevationEnabled provides false) {
                // The grid card and the optional message Column share this Box, so the message is
                // laid over the card rather than placed after it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                ) {
                    // Alpha applies only to the card, so when everything is checked in the grid
                    // fades to 20% while the overlay text drawn later in the Box stays fully
                    // opaque.
                    Card(
                        modifier = Modifier
                            .alpha(if (hasCheckInAll) 0.2f else 1f)
                            .fillMaxWidth(),
                        colors = CardDefaults.cardColors().copy(
                            containerColor = Color.White,
                            disabledContainerColor = Color.White
                        ),
                        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
                    ) {
                        // Items are grouped in pairs: 7 days give rows of 2, 2, 2 and 1. Each cell
                        // has weight(1f), so a lone last cell takes the whole row width and is
                        // centred across it. An empty list draws an empty card.
                        val chunks = items.chunked(2)
                        for (rowItems in chunks) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 12.dp)
                            ) {
                                for (item in rowItems) {
                                    CheckInItem(
                                        Modifier.weight(1f),
                                        item
                                    )
                                }
                            }

                        }
                    }
                    // The message starts 38dp from the Box top, so it sits over the upper rows of
                    // the faded grid.
                    if (hasCheckInAll) {
                        Column(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Spacer(Modifier.height(38.dp))
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResource(R.string.bl030),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.headlineSmall
                            )
                            Spacer(Modifier.height(12.dp))
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResource(R.string.bl032),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.headlineSmall
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * CheckInItem draws one day: a check icon once it is checked, otherwise a round badge showing that
 * day's reward, with a day label underneath.
 */
@Composable
fun CheckInItem(
    modifier: Modifier = Modifier,
    dailyInfo: DailyInfo
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (dailyInfo.hasCheck) {
            Image(
                painter = painterResource(id = R.drawable.icon_daily_check_in),
                contentDescription = null,
                modifier = Modifier.size(24.dp))
        } else {
            // A 12dp corner radius on a 24dp box makes the badge a circle. Both the fill and the
            // text use the theme purple at low alpha.
            Box(modifier = Modifier
                .size(24.dp)
                .background(
                    color = color845FFD.copy(alpha = 0.1f),
                    shape = RoundedCornerShape(12.dp)
                )
            ) {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = dailyInfo.rewardFollowers,
                    style = MaterialTheme.typography.labelSmall,
                    color = color845FFD.copy(alpha = 0.6f)
                )
            }
        }
        // If day_num is null, 0 is passed into the format string, so the label still renders.
        Text(text = stringResource(R.string.bl033, dailyInfo.day_num ?: 0))
    }
}

/**
 * All three parameters have defaults, so the dialog can be shown with no arguments, as
 * PreviewDialog does.
 */
@Composable
fun CheckInSuccessDialog(
    rewardFollower: String = "",
    remindMe: () -> Unit = {},
    dismiss: () -> Unit = {}
) {
    // The first argument is the dismiss request, raised for example by a tap outside, which
    // dismissOnClickOutside allows. usePlatformDefaultWidth = false lets the fixed 300dp width
    // below take effect instead of the platform dialog width.
    ShadowDialog(
        { dismiss() },
        DialogProperties(
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        Column(
            modifier = Modifier
                .width(300.dp)
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = RoundedCornerShape(20.dp)
                )
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_daily_rewards),
                contentDescription = null
            )
            Spacer(Modifier.height(16.dp))
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                text = stringResource(R.string.bl034),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall
            )
            Spacer(Modifier.height(16.dp))
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    ) {
                        append(rewardFollower)
                    }
                },
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(Modifier.height(8.dp))
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                text = stringResource(R.string.bl035),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(Modifier.height(20.dp))
            // The main button runs remindMe. In the route that callback also closes the dialog.
            BiluCornerButton(
                modifier = Modifier.padding(horizontal = 32.dp),
                onClick = remindMe
            ) {
                Text(
                    text = stringResource(R.string.bl043),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall
                )
            }
            Spacer(Modifier.height(12.dp))
            // The text button calls the same dismiss action as a tap outside.
            TextButton(
                onClick = dismiss,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
            ) {
                Text(text = stringResource(R.string.bl044))
            }
            Spacer(Modifier.height(32.dp))
        }
    }
}

/**
 * Uses the screen's defaults, with an empty item list and isSignIn false, so the preview shows an
 * enabled button over an empty grid card.
 */
@Composable
fun DailyRewardsScreenPreview() {
    BiluTheme {
        DailyRewardsScreen(
            items = emptyList(),
            onBack = {},
            remindMe = {},
            checkIn = {},
            totalFollowers = "0"
        )
    }
}

@Composable
fun PreviewDialog() {
    BiluTheme {
        CheckInSuccessDialog()
    }
}

/**
 * Builds an annotated string where only the "20" span is red on yellow, placed between two plain
 * segments.
 */
fun buildAnnoString() {
    buildAnnotatedString {
        append("Go ")
        withStyle(
            SpanStyle(
                color = Color.Red, background = Color.Yellow
            )
        ) {
            append("20")
        }
        append(" followers free")
    }
}
