/*
 * Shows the detail page of one live-stream creator: a route composable fetches the record through
 * ReviewViewModel and hands it to a stateless screen that draws it. Data flows one way:
 * getLiveDetail is asked once for an id, the view model's liveDetail LiveData is observed as
 * Compose state, and each emission recomposes LiveStreamScreen with the new LiveDetail. The screen
 * stacks a fixed title bar, a scrolling body of white cards and a fixed bottom button. Every field
 * is read through a null-safe chain, so the full layout draws with empty text and zero counts
 * before data arrives or when fields are missing. User actions leave the screen through the
 * context: the name rows pass strings to the copy helper, the button passes the profile URL to
 * openBrowser, and back finishes the activity.
 */
package com.ixlefen.bilu.composeui.product

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.component.CircleAvatar
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black2
import com.ixlefen.bilu.composeui.theme.black40
import com.ixlefen.bilu.composeui.theme.black6
import com.ixlefen.bilu.composeui.theme.black60
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.color0D252E
import com.ixlefen.bilu.composeui.theme.colorDDDDDD
import com.ixlefen.bilu.composeui.theme.colorFF3D50
import com.ixlefen.bilu.composeui.theme.FAFAFA
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.entity.LiveDetail
import com.ixlefen.bilu.util.copy
import com.ixlefen.bilu.util.openBrowser
import com.ixlefen.bilu.viewmodel.ReviewViewModel

/**
 * Binds the screen to its view model; the view model defaults to the Hilt-provided instance for
 * the current ViewModelStoreOwner, and a caller can pass its own instead.
 */
@Composable
fun LiveStreamRoute(modifier: Modifier = Modifier, id: Int? = 0, viewModel: ReviewViewModel = hiltViewModel()) {
    // observeAsState starts at null until the LiveData emits, so the first frames are drawn with
    // liveDetail null and every field on its fallback; each later emission recomposes with the new
    // value.
    val liveDetail by viewModel.liveDetail.observeAsState()
    // Keyed on Unit, the effect runs the fetch once when this composable enters composition and
    // not on recompositions, so a new liveDetail emission does not trigger another request; a
    // different id passed to the same instance is not fetched either.
    LaunchedEffect(Unit) {
        // A null id becomes 0, the same value as the parameter default, so the view model always
        // receives an Int.
        viewModel.getLiveDetail(id ?: 0)
    }
    // The screen receives the current value rather than the view model, which lets it render any
    // LiveDetail or none, as the preview function does.
    LiveStreamScreen(modifier, liveDetail)
}

/**
 * Stateless layout for one LiveDetail; a null argument draws every section with its fallback text.
 */
@Composable
fun LiveStreamScreen(modifier: Modifier = Modifier, liveDetail: LiveDetail? = null) {
    // The context is used for three actions here: finishing the activity on back, the copy helper
    // on the two name rows and openBrowser on the bottom button.
    val context = LocalContext.current
    // remember keeps the scroll position across recompositions, so data arriving later does not
    // reset the body to the top.
    val scrollState = rememberScrollState()

    // Closes the hosting screen when it is an activity
    fun onBack() {
        // When LocalContext is not itself an Activity, for example a wrapper around one, the check
        // fails and the title bar's back action does nothing.
        if (context is Activity) {
            context.finish()
        }
    }

    // The outer column holds three parts in fixed order: title bar, scrolling body, then divider
    // and button; only the middle part scrolls.
    Column(
        modifier = modifier
            .background(Color.White)
    ) {
        // The local onBack is passed as a function reference; the title text comes from a string
        // resource.
        BiluTitleBar(
            ::onBack,
            stringResource(R.string.bl340)
        )

        // weight(1f) gives the body all height left after the title bar, divider and button are
        // measured, which keeps those pinned at top and bottom. Because background comes before
        // verticalScroll, the grey fill covers the visible viewport and does not move with the
        // content.
        Column(
            modifier = Modifier
                .weight(1f)
                .background(FAFAFA)
                .verticalScroll(scrollState)
        ) {
            // Cards are separated by 20dp spacers, with one before the first card and one after
            // the last, so the scrolled content has the same gap at both ends.
            Spacer(modifier = Modifier.height(20.dp))

            // Modifier order sets the card geometry: the first 24dp padding lies outside the white
            // rounded background and forms the screen margin, the second 16dp lies inside it;
            // content therefore starts 24 + 16 = 40dp from each screen edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .background(Color.White, RoundedCornerShape(16.dp))
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 78dp box draws a 1.5dp ring inside its own edge; the centred 72dp avatar
                // leaves (78 - 72) / 2 = 3dp per side, of which 1.5dp is ring and 1.5dp is a gap
                // between ring and picture.
                Box(
                    modifier = Modifier
                        .size(78.dp)
                        .border(1.5.dp, colorDDDDDD, CircleShape)
                ) {
                    // The avatar value is passed as it is, null before data loads; clip keeps the
                    // image inside the circle.
                    CircleAvatar(
                        liveDetail?.avatar,
                        Modifier
                            .size(72.dp)
                            .clip(CircleShape)
                            .align(Alignment.Center)
                    )
                }

                Spacer(modifier = Modifier.width(20.dp))

                // weight(1f) gives the text column all width left after the 78dp avatar and 20dp
                // spacer, so long text is cut to fit instead of widening the card.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // The whole row, flag and icon included, is the tap target for the display
                    // name.
                    Row(
                        modifier = Modifier.clickable {
                            // The value is read at tap time; with no data the copy helper receives
                            // an empty string rather than null.
                            context.copy(liveDetail?.display_name ?: "")
                        },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The flag drawable is fixed and does not depend on any LiveDetail field.
                        Image(
                            painter = painterResource(id = R.drawable.icon_flag_england),
                            contentDescription = "",
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // weight(1f) lets the name fill the space between flag and copy icon,
                        // keeping the icon at the right end; a name longer than that space is cut
                        // to one line with an ellipsis.
                        Text(
                            text = liveDetail?.display_name ?: "",
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.titleMedium.copy(
                                color = black80,
                                fontWeight = FontWeight.Bold,
                                fontFamily = gilroyFont,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Image(
                            painter = painterResource(id = R.drawable.icon_copy_name),
                            contentDescription = "",
                        )
                    }
                    // Gaps of 4dp and then 8dp set the vertical rhythm of name, username and tag.
                    Spacer(modifier = Modifier.height(4.dp))
                    // Same pattern as the name row, for the username: a tap anywhere on the row
                    // passes the username, or an empty string when none is loaded, to the copy
                    // helper.
                    Row(
                        modifier = Modifier.clickable {
                            context.copy(liveDetail?.username ?: "")
                        },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = liveDetail?.username ?: "",
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = black60,
                                fontWeight = FontWeight.Medium
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )

                        Spacer(modifier = Modifier.width(3.dp))
                        // A 12dp size shrinks this icon to match the smaller username text; the
                        // name row's icon keeps its drawable's own size.
                        Image(
                            painter = painterResource(id = R.drawable.icon_copy_name),
                            contentDescription = "",
                            modifier = Modifier.size(12.dp)
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    // border comes before padding, so the outline wraps the text plus 6dp by 3dp
                    // of inner space; when tag is null the outline still draws around empty text.
                    // The outline uses the tag colour at half alpha while the text stays opaque.
                    Text(
                        text = liveDetail?.tag ?: "",
                        modifier = Modifier.border(
                            0.5.dp,
                            colorFF3D50.copy(alpha = 0.5f),
                            shape = RoundedCornerShape(6.dp)
                        ).padding(horizontal = 6.dp, vertical = 3.dp),
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = colorFF3D50,
                            fontWeight = FontWeight.Medium
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            // Data overview card: the same 24dp outer and 16dp inner padding as the profile card,
            // with a 12dp corner radius.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(16.dp)
            ) {
                Text(
                    text = stringResource(R.string.bl330),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = Color.Black,
                        fontWeight = FontWeight.Medium
                    )
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Each stat row holds two cells with weight(1f) split around a 10dp spacer, so the
                // cells are equal in width: in a 300dp row each gets (300 - 10) / 2 = 145dp.
                Row {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .background(black2, RoundedCornerShape(16.dp))
                            .padding(vertical = 10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Stats are shown as the strings the model holds, with no formatting; a
                        // missing overview or field shows 0.
                        Text(
                            text = liveDetail?.data_overview?.followers ?: "0",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.Bold,
                                fontFamily = gilroyFont,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // Labels come from string resources and are centred under the bold value.
                        Text(
                            text = stringResource(R.string.bl365),
                            color = Color.Black,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .background(black2, RoundedCornerShape(16.dp))
                            .padding(vertical = 10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = liveDetail?.data_overview?.number_of_lives ?: "0",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.Bold,
                                fontFamily = gilroyFont,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // Unlike the left label in this row, this one is limited to one line with
                        // an ellipsis; the left one may wrap onto more lines.
                        Text(
                            text = stringResource(R.string.bl342),
                            color = Color.Black,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                // Second overview row, built like the first: live views on the left, average units
                // sold per live on the right, each with its own 0 fallback.
                Row {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .background(black2, RoundedCornerShape(16.dp))
                            .padding(vertical = 10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = liveDetail?.data_overview?.live_views ?: "0",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.Bold,
                                fontFamily = gilroyFont,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Text(
                            text = stringResource(R.string.bl343),
                            color = Color.Black,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .background(black2, RoundedCornerShape(16.dp))
                            .padding(vertical = 10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = liveDetail?.data_overview?.avg_live_units_sold ?: "0",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.Bold,
                                fontFamily = gilroyFont,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Text(
                            text = stringResource(R.string.bl344),
                            color = Color.Black,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            // Recent-live card: three label and value rows separated by thin dividers, with no
            // divider after the last row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(16.dp)
            ) {
                Text(
                    text = stringResource(R.string.bl345),
                    color = Color.Black,
                    style = MaterialTheme.typography.titleSmall,
                )
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // In a Row, unweighted children are measured first, so the value takes its
                    // width and this weighted label gets the rest, which places the value at the
                    // right edge.
                    Text(
                        text = stringResource(R.string.bl346),
                        modifier = Modifier.weight(1f),
                        color = black40,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // Times and duration are shown as received; missing values show as empty text,
                    // not 0 as in the stat cells.
                    Text(
                        text = liveDetail?.recent_live_analytics?.start_time ?: "",
                        color = black80,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // A 0.5dp divider separates consecutive rows only.
                HorizontalDivider(thickness = 0.5.dp, color = black6)
                Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.bl347),
                        modifier = Modifier.weight(1f),
                        color = black40,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Text(
                        text = liveDetail?.recent_live_analytics?.end_time ?: "",
                        color = black80,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                HorizontalDivider(thickness = 0.5.dp, color = black6)
                Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.bl348),
                        modifier = Modifier.weight(1f),
                        color = black40,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Text(
                        text = liveDetail?.recent_live_analytics?.live_duration ?: "",
                        color = black80,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            // Live data card: three rows of two stat cells built like the overview grid, reading
            // from live_data instead of data_overview.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(16.dp)
            ) {
                Text(
                    text = stringResource(R.string.bl349),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = Color.Black,
                        fontWeight = FontWeight.Medium
                    )
                )
                Spacer(modifier = Modifier.height(12.dp))
                Row {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .background(black2, RoundedCornerShape(16.dp))
                            .padding(vertical = 10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Each live_data field falls back to 0 on its own, so a partly filled
                        // record shows real values next to zeros.
                        Text(
                            text = liveDetail?.live_data?.total_viewers ?: "0",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.Bold,
                                fontFamily = gilroyFont,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Text(
                            text = stringResource(R.string.bl350),
                            color = Color.Black,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .background(black2, RoundedCornerShape(16.dp))
                            .padding(vertical = 10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = liveDetail?.live_data?.peak_viewers ?: "0",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.Bold,
                                fontFamily = gilroyFont,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Text(
                            text = stringResource(R.string.bl351),
                            color = Color.Black,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                // Rows are separated by 12dp spacers, the same gap as between the heading and the
                // first row.
                Spacer(modifier = Modifier.height(12.dp))
                Row {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .background(black2, RoundedCornerShape(16.dp))
                            .padding(vertical = 10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = liveDetail?.live_data?.followers_gained ?: "0",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.Bold,
                                fontFamily = gilroyFont,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Text(
                            text = stringResource(R.string.bl352),
                            color = Color.Black,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .background(black2, RoundedCornerShape(16.dp))
                            .padding(vertical = 10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = liveDetail?.live_data?.engagement_rate ?: "0",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.Bold,
                                fontFamily = gilroyFont,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Text(
                            text = stringResource(R.string.bl353),
                            color = Color.Black,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                Row {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .background(black2, RoundedCornerShape(16.dp))
                            .padding(vertical = 10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = liveDetail?.live_data?.live_total_units_sold ?: "0",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.Bold,
                                fontFamily = gilroyFont,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Text(
                            text = stringResource(R.string.bl354),
                            color = Color.Black,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .background(black2, RoundedCornerShape(16.dp))
                            .padding(vertical = 10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // GMV is shown as stored, with no currency formatting added here.
                        Text(
                            text = liveDetail?.live_data?.live_gmv ?: "0",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.Bold,
                                fontFamily = gilroyFont,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Text(
                            text = stringResource(R.string.bl355),
                            color = Color.Black,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }

            // Closing spacer gives the last card the same 20dp bottom gap as the others, visible
            // once scrolled to the end.
            Spacer(modifier = Modifier.height(20.dp))
        }

        // Divider and button sit outside the scrolling column, so they stay fixed at the bottom
        // while the body scrolls.
        HorizontalDivider(
            thickness = 0.5.dp,
            color = color0D252E.copy(alpha = 0.08f)
        )

        // The button fills the width less 20dp on each side, with 16dp above and below it.
        BiluCornerButton(
            {
                // The profile URL is read at click time from the current liveDetail, so a tap
                // before loading passes an empty string to openBrowser.
                context.openBrowser(liveDetail?.tiktok_user_profile_url ?: "")
            },
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(vertical = 16.dp)
        ) {
            // The button label is a literal rather than a string resource.
            Text(text = "TikTok")
        }
    }
}

/**
 * Renders the screen inside the app theme with no data, so every field shows its fallback; no view
 * model or Hilt is needed.
 */
@Composable
fun PreviewLiveStreamScreen() {
    BiluTheme {
        // Calling LiveStreamScreen directly with defaults skips the route, so no fetch is started.
        LiveStreamScreen()
    }
}
