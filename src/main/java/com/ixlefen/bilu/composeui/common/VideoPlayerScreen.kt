/*
 * Builds a full-screen video player in Compose: a remembered VideoView, hosted through
 * AndroidView, plays the given URL, and a control row below it offers play/pause, a seek slider,
 * elapsed and total time, mute and an optional download button. Playback data flows from the
 * player into Compose state. A prepared listener stores the duration and the MediaPlayer, a
 * completion listener clears the playing flag, and a loop copies the position once a second. User
 * actions flow back through small private helpers that change both a state flag and the player. A
 * standalone draggable-icon slider with its own preview sits alongside.
 */
package com.ixlefen.bilu.composeui.common

import android.media.MediaPlayer
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluWhiteTitleBar
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.ColorB1B9FF
import com.ixlefen.bilu.composeui.theme.White34
import com.ixlefen.bilu.util.time
import kotlinx.coroutines.delay

@Composable
@Preview
fun CustomSlider() {
    // Horizontal offset of the thumb icon in pixels, changed only by drag deltas.
    val sliderPosition = remember { mutableStateOf(0f) }
    // Largest allowed thumb offset, written after layout; it stays 0 until then, so any drag
    // before layout is clamped to 0.
    val sliderWidth = remember { mutableStateOf(0f) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .onGloballyPositioned { coordinates ->
                // Leave 100px at the end of the track for the thumb
                sliderWidth.value = coordinates.size.width.toFloat() - 100f
            }
    ) {
        // The line ends 100 px short of the full width, the same margin as the drag limit, so the
        // thumb's travel matches the drawn track.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            onDraw = {
                drawLine(
                    color = Color.Gray,
                    start = Offset.Zero,
                    end = Offset(size.width - 100f, 0f)
                )
            }
        )

        Icon(
            imageVector = Icons.Default.Favorite,
            contentDescription = "Slider thumb",
            modifier = Modifier
                .offset {
                    // The lambda form of offset reads the state during placement, so a drag moves
                    // the icon without recomposing the Box.
                    IntOffset(
                        sliderPosition.value.toInt(), 0
                    )
                }
                .align(Alignment.CenterStart)
                .draggable(
                    state = rememberDraggableState {
                        // Adds the drag delta, then clamps it to the track. For example, with a
                        // 1080 px box the limit is 980, so a position of 970 dragged by +30
                        // becomes 1000 and is cut back to 980.
                        sliderPosition.value += it
                        sliderPosition.value = sliderPosition.value.coerceIn(0f, sliderWidth.value)
                    },
                    orientation = Orientation.Horizontal
                ),
            tint = Color.Red
        )
    }
}

/**
 * Wraps the screen in the app theme with every parameter left at its default, so the default URL
 * plays.
 */
@Composable
fun PreviewVideoPlay() {
    BiluTheme {
        VideoPlayScreen()
    }
}

@Composable
fun VideoPlayScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    canDownload: Boolean = false,
    downloadFile: () -> Unit = {},
    title: String = "",
    videoUrl: String = "https://sample-videos.com/video321/mp4/720/big_buck_bunny_720p_30mb.mp4"
) {

    // Length of the video in milliseconds; it stays 0 until the prepared listener runs.
    val duration = remember {
        mutableIntStateOf(0)
    }

    // Playback position in milliseconds, written both by the one-second poll and by the slider.
    val currentPosition = remember {
        mutableIntStateOf(0)
    }

    // Starts as true because the launched effect begins playback without any tap.
    val isPlaying = remember {
        mutableStateOf(true)
    }

    val isMute = remember {
        mutableStateOf(false)
    }

    // Null until the video is prepared; while it is null, the mute helpers change nothing.
    val mediaPlayer = remember {
        mutableStateOf<MediaPlayer?>(null)
    }

    val ctx = LocalContext.current

    // Remembered so one VideoView survives recomposition and is the same instance the effects
    // control and the AndroidView embeds.
    val videoView = remember { VideoView(ctx) }

    // Keyed on videoUrl: a new URL cancels this coroutine, including its polling loop, and starts
    // again with the new path.
    LaunchedEffect(videoUrl) {
        videoView.setVideoPath(videoUrl)
        videoView.start()
        videoView.setOnPreparedListener { mp ->
            duration.intValue = mp.duration
            currentPosition.intValue = mp.currentPosition
            mediaPlayer.value = mp
        }
        videoView.setOnCompletionListener {
            isPlaying.value = false
        }
        // Refresh the playback position once a second
        while (true) {
            // The loop never exits by itself; it ends only when the effect is cancelled, which
            // takes effect at the delay call.
            currentPosition.intValue = videoView.currentPosition
            delay(1000)
        }
    }
    // Uses the same key as the launched effect, so the old playback is stopped when the URL
    // changes or the screen leaves composition.
    DisposableEffect(videoUrl) {
        onDispose {
            videoView.stopPlayback()
        }
    }
    Column(
        modifier = modifier
            .background(Color.Black)
            .safeDrawingPadding(), verticalArrangement = Arrangement.Top
    ) {
        BiluWhiteTitleBar(onBack, title, color = Color.White)

        // The factory runs once for this view and embeds the remembered VideoView; weight(1f)
        // gives it all the height the title bar and control row leave.
        AndroidView(
            factory = { context ->
                FrameLayout(context).apply {
                    addView(
                        videoView, FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            Gravity.CENTER
                        )
                    )
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        )

        Row(
            modifier = Modifier.height(48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shared by the slider and its custom thumb so the thumb reacts to the slider's press
            // and drag interactions.
            val interactionSource = remember { MutableInteractionSource() }

            val sliderColor = SliderDefaults.colors().copy(
                thumbColor = ColorB1B9FF,
                activeTrackColor = Color.White,
                inactiveTrackColor = White34
            )
            Spacer(modifier = Modifier.width(16.dp))
            Image(
                painter = painterResource(id = if (isPlaying.value) R.drawable.icon_pause else R.drawable.icon_play),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        // After the video completes, isPlaying is false, so the next tap goes to
                        // play and calls start again.
                        if (isPlaying.value) {
                            pause(videoView, isPlaying)
                        } else {
                            play(videoView, isPlaying)
                        }
                    }
            )
            Spacer(modifier = Modifier.width(8.dp))
            // onValueChange sets the position right away so the thumb stays where it was dragged
            // instead of snapping back until the next one-second poll.
            // Material's slider takes its range and position through a SliderState.
            Slider(
                state = remember(duration.intValue) {
                    // Remembered per duration, so the range is 0..0 until the video is prepared,
                    // then is rebuilt, for example as 0..60000 for a 60-second clip; 0 steps makes
                    // it continuous. The also block pushes the polled position into the state on
                    // every recomposition.
                    SliderState(0f, 0, 0f..duration.intValue.toFloat())
                }.also { it.value = currentPosition.intValue.toFloat() },
                onValueChange = {
                    currentPosition.intValue = it.toInt()
                    videoView.seekTo(it.toInt())
                },
                modifier = Modifier.weight(1f),
                colors = sliderColor,
                interactionSource = interactionSource,
                thumb = {
                    SliderDefaults.Thumb(
                        interactionSource = interactionSource, thumbSize = DpSize(10.dp, 10.dp),
                        enabled = true, colors = sliderColor, modifier = Modifier
                            .padding(5.dp)
                            .border(2.dp, Color.White, CircleShape)
                    )
                },
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Both values are milliseconds and are cut to whole seconds. For example, 95500 ms
            // passes 95 to time.
            val text =
                (currentPosition.intValue / 1000).time + "/" + (duration.intValue / 1000).time
            // Integer division drops the remainder, so 59999 ms shows as 59 seconds.
            Text(
                text = text, color = Color.White, style = MaterialTheme.typography.labelSmall.copy(
                    fontWeight = FontWeight.Medium,
                    fontSize = 9.sp
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            Image(
                painter = painterResource(id = if (isMute.value) R.drawable.icon_volume_off else R.drawable.icon_volume_up),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        // Before the video is prepared, both helpers return without changing
                        // isMute, so the icon stays as it is.
                        if (isMute.value)
                            unMute(mediaPlayer, isMute)
                        else
                            mute(mediaPlayer, isMute)
                    },
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The download icon only appears when canDownload is set; its click just forwards to
            // the caller's downloadFile.
            if (canDownload) {
                Image(
                    painter = painterResource(id = R.drawable.icon_download),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            downloadFile()
                        }
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
        }
    }
}

/**
 * Sets the flag that picks the play or pause icon, then pauses the view.
 */
private fun pause(videoView: VideoView, isPlaying: MutableState<Boolean>) {
    isPlaying.value = false
    videoView.pause()
}

private fun play(videoView: VideoView, isPlaying: MutableState<Boolean>) {
    isPlaying.value = true
    videoView.start()
}

/**
 * Sets the volume of both channels to 0. The flag changes only when a player exists, so the icon
 * matches the real volume.
 */
private fun mute(mediaPlayer: MutableState<MediaPlayer?>, isMute: MutableState<Boolean>) {
    if (mediaPlayer.value != null) {
        isMute.value = true
        mediaPlayer.value?.setVolume(0f, 0f)
    }
}

/**
 * Restores both channels to full volume, 1f, under the same prepared-player condition as mute.
 */
private fun unMute(mediaPlayer: MutableState<MediaPlayer?>, isMute: MutableState<Boolean>) {
    if (mediaPlayer.value != null) {
        isMute.value = false
        mediaPlayer.value?.setVolume(1f, 1f)
    }
}
