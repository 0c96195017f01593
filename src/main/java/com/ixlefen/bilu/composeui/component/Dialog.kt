/*
 * Dialog helpers built on Compose's Dialog window. ShadowDialog and ShadowAlertDialog open the
 * window and invoke a content object with DiaAmountWindowScopeInstance. AlertDialogContent stacks
 * a baseline layout of title and text over the buttons. CustomDialog keeps its own
 * showAnimatedDialog flag, which it only ever sets to true, so the window outlives a false
 * showDialog while the card runs its exit animation. The flag is then handed to
 * AnimatedDialogContent. The enter and exit offsets are worked out from targetPosition and the
 * screen centre.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** Distances of Material's alert dialog, which AlertDialogBaselineMeasurePolicy lays out by. */
internal val TitleBaselineDistanceFromTop = 40.sp
internal val TextBaselineDistanceFromTitle = 36.sp
internal val TextBaselineDistanceFromTop = 38.sp

/**
 * A dialog whose window mask is 80% opaque, showing the caller's content.
 */
@Composable
fun ShadowDialog(
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit,
) {
    Dialog(onDismissRequest = onDismissRequest, properties = properties) {
        ShadowDialogContent(content).invoke(DiaAmountWindowScopeInstance)
    }
}

/**
 * An alert on the 80% mask: title and text laid out as Material's alert dialog, then the button.
 */
@Composable
fun ShadowAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
    shape: Shape = RoundedCornerShape(16.dp),
    backgroundColor: Color = Color.White,
    contentColor: Color = Color.Black,
    properties: DialogProperties = DialogProperties(),
) {
    Dialog(onDismissRequest = onDismissRequest, properties = properties) {
        ShadowAlertDialogContent(confirmButton, modifier, title, text, shape, backgroundColor, contentColor)
            .invoke(DiaAmountWindowScopeInstance)
    }
}

/**
 * Puts the title and text layout above the buttons in one Column, on a Surface that applies the
 * given shape and colours.
 */
@Composable
internal fun AlertDialogContent(
    buttons: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    title: @Composable (() -> Unit)?,
    text: @Composable (() -> Unit)?,
    shape: Shape,
    backgroundColor: Color,
    contentColor: Color,
) {
    Surface(modifier = modifier, shape = shape, color = backgroundColor, contentColor = contentColor) {
        Column {
            AlertDialogBaselineLayout(
                // The slots are called, not passed: a class can't stand for a composable lambda.
                title = title?.let { t -> { AlertDialogTitleSlot(t).invoke() } },
                text = text?.let { t -> { AlertDialogTextSlot(t).invoke() } },
            )
            buttons()
        }
    }
}

@Composable
internal fun ColumnScope.AlertDialogBaselineLayout(
    title: @Composable (() -> Unit)?,
    text: @Composable (() -> Unit)?,
) {
    // Only non-null slots become children, so the measure policy may get none, one or both, found
    // by the ids "title" and "text". weight(1f, false) lets the block shrink in a height-limited
    // column without stretching to fill it.
    Layout(
        content = {
            title?.let { Box(Modifier.layoutId("title").padding(horizontal = 24.dp)) { it() } }
            text?.let { Box(Modifier.layoutId("text").padding(horizontal = 24.dp)) { it() } }
        },
        modifier = Modifier.weight(1f, false).align(Alignment.CenterHorizontally),
        measurePolicy = AlertDialogBaselineMeasurePolicy,
    )
}

/**
 * A card that grows out of targetPosition (the tapped spot) while showDialog is true and shrinks
 * back into it when it turns false.
 */
@Composable
fun CustomDialog(
    showDialog: Boolean,
    onDismissRequest: () -> Unit,
    targetPosition: IntOffset = IntOffset.Zero,
    content: @Composable () -> Unit,
) {
    val showAnimatedDialog = remember { mutableStateOf(false) }
    // Only raises the flag: a false showDialog leaves it set, so the window stays while the card
    // animates out.
    LaunchedEffect(showDialog) {
        if (showDialog) showAnimatedDialog.value = true
    }
    if (!showAnimatedDialog.value) return
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Screen centre in pixels: a 360dp-wide screen at density 3 is 1080px wide, so x is 540.
    val screenCenter = with(density) {
        IntOffset(configuration.screenWidthDp.dp.roundToPx() / 2, configuration.screenHeightDp.dp.roundToPx() / 2)
    }
    // usePlatformDefaultWidth = false lets the window span the screen instead of the platform's
    // dialog width, so the card has room to travel from targetPosition.
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // Starts false inside the window, so the card is hidden on its first frame, and
        // AnimateInEffect is given this state.
        val animateIn = remember { mutableStateOf(false) }
        AnimateInEffect(animateIn)
        // Visibility needs both flags, so turning showDialog false starts the exit transition
        // while showAnimatedDialog still keeps the window composed.
        AnimatedVisibility(
            visible = animateIn.value && showDialog,
            enter = fadeIn() + scaleIn() + slideIn(initialOffset = DialogEnterOffset(targetPosition, screenCenter)),
            exit = fadeOut() + scaleOut() + slideOut(targetOffset = DialogExitOffset(targetPosition, screenCenter)),
            content = AnimatedDialogContent(content, showAnimatedDialog),
        )
    }
}

/** Takes taps so they don't reach what lies behind the card. */
internal suspend fun PointerInputScope.consumePointerInput() = TapDismissGesture().invoke(this)

/** The card has left composition: the dialog window closes with it. */
internal fun onDisposeAnimatedDialog(showAnimatedDialog: MutableState<Boolean>) =
    ShowAnimatedDialogDisposable(showAnimatedDialog).dispose()
