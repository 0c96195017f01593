package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.CircleAvatar
import com.ixlefen.bilu.composeui.theme.TriangleCutShape3
import com.ixlefen.bilu.composeui.theme.black6
import com.ixlefen.bilu.composeui.theme.black60
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.color5579C4
import com.ixlefen.bilu.composeui.theme.colorDA561C
import com.ixlefen.bilu.composeui.theme.colorDDDDDD
import com.ixlefen.bilu.composeui.theme.colorF03750
import com.ixlefen.bilu.composeui.theme.colorF1F4FF
import com.ixlefen.bilu.composeui.theme.colorF8F8F8
import com.ixlefen.bilu.composeui.theme.colorFF3C82
import com.ixlefen.bilu.composeui.theme.colorFFA470
import com.ixlefen.bilu.entity.MissionModel

// The follow route constant and the composable that draws one follower row:
// avatar, name, status badge or action button, signature and divider.

const val FOLLOWERS_ROUTE = "main/followers"

/**
 * Draws one follower row. Taps call onFollowerItemClick only through the enabled button or the
 * status-1 pill, never through the row itself.
 */
@Composable
fun FollowItem(
    missionModel: MissionModel,
    modifier: Modifier = Modifier,
    isFirst: Boolean = false,
    isLast: Boolean = false,
    onFollowerItemClick: (MissionModel) -> Unit = {}
) {
    val context = LocalContext.current
    val status = missionModel.status
    // Only statuses 0 and 1 count as enabled; 2 and any other value are dimmed. Since status 1
    // takes the pill branch below, the outlined button can only be pressed for status 0.
    val enabled = (status == 0 || status == 1)
    val color = MaterialTheme.colorScheme.primary
    // Background comes before padding, so the 16dp gap above non-first rows is painted white too.
    Column(
        modifier
            .background(Color.White)
            .padding(top = if (!isFirst) 16.dp else 0.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Size after fillMaxWidth keeps the full width, since the width constraint is already
        // fixed, so in effect it only pins the row height to 78dp. The 0.4 alpha fades every child
        // when status is neither 0 nor 1.
        Row(
            Modifier
                .alpha(if (enabled) 1f else 0.4f)
                .fillMaxWidth()
                .size(78.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(Modifier.size(78.dp)) {
                // The 2dp padding leaves 74dp inside the 78dp ring, so the 72dp avatar sits with a
                // 1dp gap on each side.
                Box(
                    modifier = Modifier
                        .size(78.dp)
                        .clip(CircleShape)
                        .border(1.5.dp, colorDDDDDD, CircleShape)
                        .padding(2.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircleAvatar(
                        missionModel.avatar_url,
                        Modifier
                            .size(72.dp)
                            .clip(CircleShape)
                    )
                }
                // The platform icon overlaps the avatar's bottom-end corner because it is the
                // later child of the 78dp box.
                Image(
                    painterResource(R.drawable.icon_tiktok),
                    "",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .clip(CircleShape),
                    contentScale = ContentScale.Fit
                )
            }
            Spacer(Modifier.width(16.dp))
            Column(
                Modifier
                    .weight(1f)
                    .height(78.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // A null display name shows as an empty single line, so the row keeps its height.
                Text(
                    text = missionModel.tt_display_name ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = black80,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium)
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Status 1 swaps the button for a pill that stays clickable. Every other status,
                // including unknown ones, gets the outlined button.
                if (status != 1) {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // The disabled colours repeat the enabled ones, so a disabled button is
                        // faded only by the row alpha and not a second time.
                        OutlinedButton(
                            onClick = { onFollowerItemClick(missionModel) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(42.dp),
                            enabled = enabled,
                            shape = RoundedCornerShape(22.dp, 12.dp, 22.dp, 22.dp),
                            colors = ButtonDefaults.filledTonalButtonColors()
                                .copy(
                                    containerColor = color.copy(alpha = 0.08f),
                                    contentColor = color,
                                    disabledContainerColor = color.copy(alpha = 0.08f),
                                    disabledContentColor = color
                                ),
                            border = BorderStroke(1.dp, color.copy(alpha = 0.1f)),
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp)
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The icon tint drops to 0.4 alpha when disabled, on top of the
                                // row's 0.4, so it ends up at about 0.16 opacity.
                                Image(
                                    painter = painterResource(
                                        when (status) {
                                            2 -> R.drawable.icon_in_progress
                                            0 -> R.drawable.icon_to_be_processed
                                            else -> R.drawable.icon_already_complete
                                        }
                                    ),
                                    contentDescription = "",
                                    colorFilter = if (enabled) ColorFilter.tint(color) else ColorFilter.tint(
                                        color.copy(alpha = 0.4f)
                                    )
                                )
                                Spacer(Modifier.width(4.dp))
                                Text(
                                    text = when (status) {
                                        2 -> stringResource(R.string.bl015)
                                        0 -> stringResource(R.string.bl017)
                                        else -> stringResource(R.string.bl016)
                                    },
                                    style = MaterialTheme.typography.titleSmall
                                )
                            }
                        }
                        // The badge shows for status 0 and for any status other than 1 or 2.
                        if (status != 2) {
                            // The offset of 4dp right and 10dp up makes the badge reach past the
                            // button's top-end corner.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .offset(x = 4.dp, y = (-10).dp)
                            ) {
                                // This 3x7.5dp strip is declared before the gradient box, so the
                                // box paints over it and only the part nudged 5.5dp below the
                                // badge stays visible.
                                Spacer(Modifier
                                    .align(Alignment.BottomEnd)
                                    .offset(x = (-2).dp, y = 5.5.dp)
                                    .size(width = 3.dp, height = 7.5.dp)
                                    .background(colorDA561C, TriangleCutShape3()))
                                Box(
                                    modifier = Modifier
                                        .background(
                                            Brush.horizontalGradient(
                                                listOf(
                                                    colorF03750,
                                                    colorFF3C82,
                                                    colorFFA470
                                                )
                                            ),
                                            RoundedCornerShape(5.dp)
                                        )
                                        .padding(horizontal = 8.dp, vertical = 2.dp)
                                ) {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Image(
                                            painterResource(R.drawable.icon_point),
                                            ""
                                        )
                                        Spacer(Modifier.width(3.dp))
                                        Text(
                                            text = stringResource(R.string.bl037),
                                            color = Color.White,
                                            style = MaterialTheme.typography.labelMedium.copy(
                                                fontWeight = FontWeight.SemiBold
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Row(
                        modifier = Modifier
                            .background(colorF1F4FF, RoundedCornerShape(20.dp))
                            .clickable { onFollowerItemClick(missionModel) }
                            .padding(horizontal = 14.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(painterResource(R.drawable.icon_being_tested), "")
                        Spacer(Modifier.width(4.dp))
                        Text(
                            text = stringResource(R.string.bl031),
                            color = color5579C4,
                            style = MaterialTheme.typography.titleSmall
                        )
                        Image(
                            painterResource(R.drawable.icon_right_arrow),
                            "",
                            Modifier.size(12.dp),
                            colorFilter = ColorFilter.tint(color5579C4)
                        )
                    }
                }
            }
        }
        // A null or empty signature drops both the spacer and the text block, so the row ends
        // right after the 78dp header.
        missionModel.tt_signature?.takeIf { it.isNotEmpty() }?.let { signatureText ->
            Spacer(Modifier.height(12.dp))
            Text(
                text = signatureText.toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(if (enabled) 1f else 0.4f)
                    .background(colorF8F8F8, RoundedCornerShape(12.dp))
                    .padding(12.dp),
                color = black60,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Spacer(Modifier.height(16.dp))
        // The last item has no divider, and the first item has no top padding, so the list's outer
        // edges stay flush.
        if (!isLast) HorizontalDivider(
            Modifier.fillMaxWidth(),
            0.5.dp,
            color = black6
        )
    }
}
