/*
 * Shows the details of one video. VideoRoute asks the ReviewViewModel to load the detail for an
 * id, observes its videoDetail LiveData and passes the current value to VideoScreen. VideoScreen
 * keeps no data of its own and draws whatever it is given. Until the load delivers a value the
 * detail is null, so every field falls back to an empty string (or "0" for the duration) and the
 * layout appears at once with blank values. The play icon over the thumbnail and the bottom button
 * both pass the detail's tiktok_video_url to openBrowser, and the title bar's back action finishes
 * the hosting Activity.
 */
package com.ixlefen.bilu.composeui.product

import android.app.Activity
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black40
import com.ixlefen.bilu.composeui.theme.black6
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.color0D252E
import com.ixlefen.bilu.composeui.theme.colorFF3D50
import com.ixlefen.bilu.entity.VideoDetail
import com.ixlefen.bilu.util.openBrowser
import com.ixlefen.bilu.viewmodel.ReviewViewModel

/**
 * Renders VideoRoute with its defaults, so the preview goes through hiltViewModel() and id 0
 * rather than fixed sample data.
 */
@Preview
@Composable
fun PreviewVideoScreen() {
    BiluTheme {
        VideoRoute()
    }
}

@Composable
fun VideoRoute(
    modifier: Modifier = Modifier,
    id: Int = 0,
    viewModel: ReviewViewModel = hiltViewModel()
) {
    // Keyed on Unit, the load runs once when VideoRoute enters composition; a different id passed
    // on a later recomposition does not restart it, because the key never changes.
    LaunchedEffect(Unit) {
        viewModel.getVideoDetail(id)
    }

    // observeAsState yields null until the LiveData holds a value, and each new value recomposes
    // VideoScreen with it.
    val detail by viewModel.videoDetail.observeAsState()
    VideoScreen(modifier = modifier, detail)
}

/**
 * Takes a nullable detail so the same layout serves both the loading state and the loaded state;
 * the preview and VideoRoute both reach it.
 */
@Composable
fun VideoScreen(
    modifier: Modifier = Modifier,
    videoDetail: VideoDetail? = null,
) {
    val context = LocalContext.current

    // Closes the hosting activity, if there is one.
    fun onBack() {
        // The back action only acts when the composition's context is itself an Activity;
        // otherwise pressing back does nothing.
        if (context is Activity) {
            context.finish()
        }
    }

    // Remembered so the scroll position survives the recomposition that happens when the detail
    // arrives.
    val state = rememberScrollState()
    Column(
        modifier = modifier
            .background(Color.White),
        verticalArrangement = Arrangement.Top
    ) {
        BiluTitleBar(
            onBack = ::onBack,
            title = stringResource(id = R.string.bl357),
        )

        // weight(1f) gives this scrolling section all height left over after the title bar and the
        // bottom button, so only the details scroll while the button stays at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(state),
        ) {
            // Fixed 245dp black frame; the black shows behind the image until it loads, or when
            // there is no image.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(245.dp)
                    .background(Color.Black),
            ) {
                // The model is null while the detail is missing, so nothing is requested until the
                // ViewModel delivers data.
                AsyncImage(
                    model = videoDetail?.img,
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize()
                )
                // Declared after the image, so Box draws it on top, centred; tapping it opens the
                // same URL as the bottom button, with the same empty-string fallback.
                Image(
                    painter = painterResource(id = R.drawable.icon_play_video),
                    contentDescription = "",
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.Center)
                        .clickable(onClick = {
                            context.openBrowser(videoDetail?.tiktok_video_url ?: "")
                        })
                )
            }

            Spacer(
                modifier = Modifier.height(18.dp)
            )
            Text(
                videoDetail?.title ?: "",
                modifier = Modifier.padding(horizontal = 24.dp),
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = black80,
                    fontWeight = FontWeight.SemiBold
                )
            )
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            // Label and value row: the label's weight(1f) takes the remaining width, which pushes
            // the value to the right edge.
            Row(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(id = R.string.bl359),
                    modifier = Modifier
                        .weight(1f),
                    color = black40,
                    style = MaterialTheme.typography.bodySmall,
                )
                // The type is drawn as an outlined tag on a single line and is ellipsized if it is
                // wider than the space left for it.
                Text(
                    videoDetail?.video_type ?: "",
                    modifier = Modifier
                        .border(0.5.dp, colorFF3D50.copy(alpha = 0.5f), RoundedCornerShape(6.dp))
                        .padding(horizontal = 6.dp, vertical = 3.dp),
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = colorFF3D50,
                        fontWeight = FontWeight.Medium
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 24.dp),
                thickness = 0.5.dp,
                color = black6
            )
            // Same label and value layout as the type row, used here for the duration.
            Row(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(id = R.string.bl360),
                    modifier = Modifier
                        .weight(1f),
                    color = black40,
                    style = MaterialTheme.typography.bodySmall,
                )
                // The duration falls back to "0", while every other field falls back to an empty
                // string.
                Text(
                    videoDetail?.video_duration ?: "0",
                    color = black80,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 24.dp),
                thickness = 0.5.dp,
                color = black6
            )
            // Same label and value layout, used here for the publish value.
            Row(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(id = R.string.bl361),
                    modifier = Modifier
                        .weight(1f),
                    color = black40,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    videoDetail?.published?: "",
                    color = black80,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // Placed outside the scrolling column, so it marks the top of the fixed footer.
        HorizontalDivider(thickness = 0.5.dp, color = color0D252E.copy(alpha = 0.08f))

        // Outside the scroll area, so the button stays visible at any scroll position; it opens
        // the same URL as the play icon.
        BiluCornerButton(
            onClick = {
                context.openBrowser(videoDetail?.tiktok_video_url?: "")
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(vertical = 16.dp)
        ) {
            Text(stringResource(id = R.string.bl338))
        }
    }
}
