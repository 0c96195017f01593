/*
 * Renders a creator profile page from a CreatorDetail. InfluencerRoute asks ReviewViewModel to
 * load a creator by id, observes its creatorDetail LiveData and passes the current value, which is
 * null at first, to InfluencerScreen. Apart from its scroll state, InfluencerScreen holds no state
 * of its own. It lays out a title bar, then a scrolling body of white cards on a light backdrop
 * (profile header, three stat tiles, latest-data rows, description), then a bottom button pinned
 * below the scroll area. Every field is read through safe calls with a text fallback, so the
 * layout renders before loading finishes and also in the preview.
 */
package com.ixlefen.bilu.composeui.product

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.LaunchedEffect
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.component.CircleAvatar
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.FAFAFA
import com.ixlefen.bilu.composeui.theme.black2
import com.ixlefen.bilu.composeui.theme.black40
import com.ixlefen.bilu.composeui.theme.black6
import com.ixlefen.bilu.composeui.theme.black60
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.colorDDDDDD
import com.ixlefen.bilu.composeui.theme.colorFF3D50
import com.ixlefen.bilu.composeui.theme.color0D252E
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.entity.CreatorDetail
import com.ixlefen.bilu.util.copy
import com.ixlefen.bilu.util.openBrowser
import com.ixlefen.bilu.viewmodel.ReviewViewModel

/**
 * @Description 达人主页
 */
@Composable
fun InfluencerRoute(modifier: Modifier = Modifier, id: Int = 0, viewModel: ReviewViewModel = hiltViewModel()) {
    // Keyed on Unit, so the fetch starts once when this route first enters composition and is not
    // repeated on recomposition. A later change of id passed to the same composition does not
    // trigger a new request.
    LaunchedEffect(Unit) {
        viewModel.getCreatorDetail(id)
    }
    // observeAsState has no initial value here, so detail is null until the LiveData emits. The
    // delegate makes each emission recompose this function.
    val detail by viewModel.creatorDetail.observeAsState()
    // Only the plain detail value is passed down, not the ViewModel. That is why InfluencerScreen
    // can be previewed and called without Hilt.
    InfluencerScreen(modifier, detail)
}

@Composable
fun InfluencerScreen(modifier: Modifier = Modifier, detail: CreatorDetail? = null) {
    // This one context serves three jobs below: finishing the screen, copying text and opening the
    // browser.
    val context = LocalContext.current

    // A local function, so that ::onBack can be handed to the title bar as a callback. When the
    // context is not an Activity, pressing back does nothing.
    fun onBack() {
        if (context is Activity) context.finish()
    }

    val scrollState = rememberScrollState()
    Column(modifier = modifier.background(Color.White)) {
        // The title reuses the same string resource as the heading of the stats card further down.
        BiluTitleBar(onBack = ::onBack, title = stringResource(id = R.string.bl330))
        // weight(1f) gives this scrolling column all the height left over by the title bar,
        // divider and button. verticalScroll needs that bounded height, and it keeps the bottom
        // button on screen however long the content is.
        Column(
            modifier = Modifier
                .weight(1f)
                .background(FAFAFA)
                .verticalScroll(scrollState)
        ) {
            Spacer(Modifier.height(20.dp))
            // The modifier order builds a card: outer padding first acts as a margin, then the
            // rounded white background, then inner padding. For example, on a 360dp-wide screen
            // the card is 312dp wide and its content gets 280dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .background(Color.White, RoundedCornerShape(16.dp))
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 78dp box draws the ring, and the 72dp avatar is centred inside it. That
                // leaves (78 − 72) / 2 = 3dp per side, of which the 1.5dp border covers half. The
                // result is a 1.5dp gap between ring and picture.
                Box(
                    modifier = Modifier
                        .size(78.dp)
                        .border(1.5.dp, colorDDDDDD, CircleShape)
                ) {
                    // A null detail passes a null avatar; how CircleAvatar draws that is decided
                    // by CircleAvatar.
                    CircleAvatar(detail?.avatar, modifier = Modifier
                        .size(72.dp)
                        .clip(CircleShape)
                        .align(Alignment.Center))
                }
                Spacer(Modifier.width(20.dp))
                // weight(1f) lets the text column take whatever width remains after the 78dp
                // avatar box and the 20dp spacer.
                Column(Modifier.weight(1f)) {
                    // The whole row is the tap target, so tapping the flag, the name or the icon
                    // copies display_name. When detail is null, an empty string is copied.
                    Row(
                        modifier = Modifier.clickable { context.copy(detail?.display_name ?: "") },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.icon_flag_england), contentDescription = ""
                        )
                        Spacer(Modifier.width(8.dp))
                        // The weighted, single-line, ellipsized name shrinks first when space is
                        // short. This keeps the copy icon on its right always visible.
                        Text(
                            text = detail?.display_name ?: "",
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.titleMedium.copy(
                                color = black80,
                                fontWeight = FontWeight.Bold,
                                fontFamily = gilroyFont
                            ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Spacer(Modifier.width(8.dp))
                        Image(
                            painter = painterResource(R.drawable.icon_copy_name), contentDescription = ""
                        )
                    }
                    Spacer(Modifier.height(4.dp))
                    // Same pattern as the name row: the row copies username, and the weighted text
                    // ellipsizes ahead of the 12dp copy icon.
                    Row(
                        modifier = Modifier.clickable { context.copy(detail?.username ?: "") },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = detail?.username ?: "",
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = black60, fontWeight = FontWeight.Medium
                            ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Spacer(Modifier.width(3.dp))
                        Image(
                            painter = painterResource(R.drawable.icon_copy_name),
                            contentDescription = "", modifier = Modifier.size(12.dp)
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                    // The tag has no weight, so the pill is only as wide as its text. A long tag
                    // ellipsizes at the column's width.
                    Text(
                        text = detail?.tag ?: "",
                        modifier = Modifier
                            .border(
                                0.5.dp, colorFF3D50.copy(alpha = 0.5f), RoundedCornerShape(6.dp)
                            )
                            .padding(horizontal = 6.dp, vertical = 3.dp),
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = colorFF3D50, fontWeight = FontWeight.Medium
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            Spacer(Modifier.height(20.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(16.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.bl330),
                    style = MaterialTheme.typography.bodyMedium.copy(color = Color.Black, fontWeight = FontWeight.Medium)
                )
                Spacer(Modifier.height(12.dp))
                // First of three stat tiles stacked vertically, each a rounded black2 block with a
                // bold value over a label. This one pads all sides by 10dp; the other two pad only
                // vertically.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(black2, RoundedCornerShape(16.dp))
                        .padding(10.dp), horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The overview values are shown as given, with no number formatting here. "0"
                    // is shown when detail or data_overview is null.
                    Text(
                        text = detail?.data_overview?.new_followers ?: "0", style = MaterialTheme.typography.bodyMedium.copy(
                            color = Color.Black, fontWeight = FontWeight.Bold, fontFamily = gilroyFont
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = stringResource(id = R.string.bl331), color = Color.Black, style = MaterialTheme.typography.bodySmall
                    )
                }
                Spacer(Modifier.height(12.dp))
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(black2, RoundedCornerShape(16.dp))
                        .padding(vertical = 10.dp), horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The elvis sits on the next line but still applies to the whole safe-call
                    // chain.
                    Text(
                        text = detail?.data_overview?.number_of_followers
                            ?: "0", style = MaterialTheme.typography.bodyMedium.copy(
                            color = Color.Black, fontWeight = FontWeight.Bold, fontFamily = gilroyFont
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // Centred because the label may wrap to several lines inside the tile.
                    Text(
                        text = stringResource(id = R.string.bl365),
                        color = Color.Black,
                        style = MaterialTheme.typography.bodySmall,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(Modifier.height(12.dp))
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(black2, RoundedCornerShape(16.dp))
                        .padding(vertical = 10.dp), horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = detail?.data_overview?.video_posted ?: "0", style = MaterialTheme.typography.bodyMedium.copy(
                            color = Color.Black, fontWeight = FontWeight.Bold, fontFamily = gilroyFont
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = stringResource(id = R.string.bl332),
                        color = Color.Black,
                        style = MaterialTheme.typography.bodySmall,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            Spacer(Modifier.height(20.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(16.dp)
            ) {
                // The label and value are joined in one template. With no latest_data the line
                // still renders, as the label followed by ": " and nothing after it.
                Text(
                    text = "${stringResource(id = R.string.bl333)}: ${detail?.latest_data?.latest_creation_time ?: ""}",
                    color = Color.Black,
                    style = MaterialTheme.typography.titleSmall
                )
                Spacer(Modifier.height(16.dp))
                // Section heading for the first pair of metric rows. It uses the same string
                // resource as the third stat tile's label.
                Text(
                    text = stringResource(id = R.string.bl332), style = MaterialTheme.typography.bodySmall.copy(
                        color = black80, fontWeight = FontWeight.Medium, lineHeight = 20.sp
                    )
                )
                // Each metric row puts a weighted label on the left, which pushes the value to the
                // right edge of the card.
                Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.bl334),
                        modifier = Modifier.weight(1f),
                        color = black40,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(
                        text = detail?.latest_data?.average_views ?: "0",
                        color = black80,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // Hairline separator drawn only between the two rows of a pair, not after the last
                // one.
                HorizontalDivider(thickness = 0.5.dp, color = black6)
                Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.bl335),
                        modifier = Modifier.weight(1f),
                        color = black40,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(
                        text = detail?.latest_data?.average_interactions ?: "0",
                        color = black80,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // A 6dp gap plus the row's 8dp bottom padding sets the second section heading
                // apart from the first pair.
                Spacer(Modifier.height(6.dp))
                Text(
                    text = stringResource(id = R.string.bl336), style = MaterialTheme.typography.bodySmall.copy(
                        color = black80, fontWeight = FontWeight.Medium, lineHeight = 20.sp
                    )
                )
                Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.bl337),
                        modifier = Modifier.weight(1f),
                        color = black40,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(
                        text = detail?.latest_data?.average_units_sold ?: "0",
                        color = black80,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                HorizontalDivider(thickness = 0.5.dp, color = black6)
                Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.bl341),
                        modifier = Modifier.weight(1f),
                        color = black40,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(
                        text = detail?.latest_data?.average_gmv ?: "0",
                        color = black80,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            Spacer(Modifier.height(20.dp))
            // The description is a single Text styled as its own card with the same margin,
            // background, padding pattern. It has no line limit, so it grows and relies on the
            // outer scroll.
            Text(
                text = detail?.desc ?: "",
                color = Color.Black,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(16.dp)
            )
            // Trailing space so the last card does not sit flush against the pinned divider when
            // scrolled to the end.
            Spacer(Modifier.height(20.dp))
        }
        //底部固定BiluButton
        HorizontalDivider(thickness = 0.5.dp, color = color0D252E.copy(alpha = 0.08f))
        // The click reads detail at tap time from this composition's value. Before loading
        // finishes, it passes an empty string to openBrowser.
        BiluCornerButton(
            onClick = {
                context.openBrowser(detail?.tiktok_user_profile_url ?: "")
            }, modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(vertical = 16.dp)
        ) {
            // The button's content slot receives just a Text, so styling comes from
            // BiluCornerButton.
            Text(stringResource(id = R.string.bl338))
        }
    }
}

/**
 * Calls the screen with no detail, so the preview shows every fallback value and skips the
 * ViewModel path entirely.
 */
@Preview("达人主页")
@Composable
fun PreviewInfluencerScreen() {
    // Wraps in the app theme so MaterialTheme.typography resolves to the app's styles rather than
    // the defaults.
    BiluTheme {
        InfluencerScreen()
    }
}
