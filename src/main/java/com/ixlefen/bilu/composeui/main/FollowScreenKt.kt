/*
 * Builds one entry of an invite list as a vertical stack: a row with an avatar, title and invite
 * button, then a shaded description card, then a divider. The caller passes isFirst and isLast so
 * entries can be stacked without a top gap before the first entry or a divider after the last.
 * inviteClick is handed unchanged to the button's onClick. All text and images come from
 * resources, and the entry keeps no state of its own.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.theme.TriangleCutShape3
import com.ixlefen.bilu.composeui.theme.black6
import com.ixlefen.bilu.composeui.theme.black60
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.colorDA561C
import com.ixlefen.bilu.composeui.theme.colorDDDDDD
import com.ixlefen.bilu.composeui.theme.colorF03750
import com.ixlefen.bilu.composeui.theme.colorF8F8F8
import com.ixlefen.bilu.composeui.theme.colorFF3C82
import com.ixlefen.bilu.composeui.theme.colorFFA470
import com.ixlefen.bilu.composeui.theme.gilroyFont

// Invite entry: a row with an avatar, a title and an invite button with a points badge,
// followed by a description and an optional divider.
@Composable
fun InviteItem(
    modifier: Modifier = Modifier,
    isFirst: Boolean = false,
    isLast: Boolean = false,
    inviteClick: () -> Unit = {}
) {
    // The two padding calls stack: 28dp on both sides, then a top inset of 0dp for the first entry
    // and 16dp for every other. Together with the 16dp spacer that closes each entry, later
    // entries start 16dp below the previous divider, while the first starts at the list's top
    // edge.
    Column (
        modifier = modifier.background(Color.White)
            .padding(horizontal = 28.dp, vertical = 0.dp)
            .padding(start = 0.dp, top = if (isFirst) 0.dp else 16.dp, end = 0.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // fillMaxWidth already fixes the width, so the later size(78.dp) only pins the row's
        // height to 78dp, the same as the avatar.
        Row(
            modifier = Modifier.fillMaxWidth().size(78.dp),
            verticalAlignment = Alignment.CenterVertically,
        ){
            Box(modifier = Modifier.size(78.dp)) {
                // The 2dp padding leaves 74dp inside the 78dp circle, so the 72dp image sits
                // centred with a 1dp gap on each side. The 1.5dp border is drawn within the 2dp
                // ring and does not cover the image.
                Box(
                    modifier = Modifier.size(78.dp)
                        .clip(CircleShape)
                        .border(1.5.dp, colorDDDDDD, CircleShape)
                        .padding(2.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        modifier = Modifier.size(72.dp).clip(CircleShape),
                        painter = painterResource(R.drawable.img_follow_invite_entrance),
                        contentDescription = ""
                    )
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) gives this column all of the row width left after the 78dp avatar and the
            // 16dp spacer. The title, the 12dp gap and the 42dp button are centred vertically
            // within the 78dp height.
            Column(
                modifier = Modifier.weight(1f)
                    .height(78.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.bl125) ,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = black80,
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium)
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The button and the points badge share this Box. The badge is declared second, so
                // it is drawn over the button's top-right corner.
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The top-end corner is 12dp instead of 22dp, which is the corner the badge
                    // overlaps. The disabled colours copy the enabled ones (primary at 8% alpha
                    // for the container, full primary for the content), so the button looks the
                    // same in either state.
                    OutlinedButton(
                        onClick = inviteClick,
                        modifier = Modifier.fillMaxWidth().height(42.dp)
                            ,
                        shape = RoundedCornerShape(topStart = 22.dp,
                            topEnd = 12.dp,
                            bottomStart = 22.dp,
                            bottomEnd = 22.dp),
                        colors = ButtonDefaults.filledTonalButtonColors().copy(
                            containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.08f),
                            contentColor = MaterialTheme.colorScheme.primary,
                            disabledContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.08f),
                            disabledContentColor = MaterialTheme.colorScheme.primary
                        ),
                        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
                    ) {
                        FollowScreenOutlinedButtonLabel()
                    }
                    // Aligned to the top end and then shifted 4dp right and 10dp up, the badge
                    // sticks out past the button's corner. offset only moves placement, so the
                    // Box's measured size is unchanged.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(x = 4.dp, y = (-10).dp)
                    ) {
                        // Declared before the gradient label, so it is drawn beneath it. It is
                        // 7.5dp tall and pushed 5.5dp down from the bottom end, so 5.5dp of it
                        // shows below the label and the remaining 2dp is hidden behind it.
                        Spacer(
                            modifier = Modifier.align(Alignment.BottomEnd)
                                .offset(x = -2.dp, y = 5.5.dp)
                                .size(3.dp, 7.5.dp)
                                .background(colorDA561C, TriangleCutShape3())
                        )
                        // The three colours blend left to right across the label's width, clipped
                        // to 5dp rounded corners.
                        Box(
                            modifier = Modifier
                                .background(
                                    brush = Brush.horizontalGradient(
                                        listOf(
                                            colorF03750,
                                            colorFF3C82,
                                            colorFFA470
                                        )
                                    ),
                                    shape = RoundedCornerShape(5.dp)
                                )
                                .padding(horizontal = 8.dp, vertical = 2.dp),
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Image(
                                    painter = painterResource(R.drawable.icon_point),
                                    contentDescription = ""
                                )
                                Spacer(modifier = Modifier.width(3.dp))
                                // Font family, size, line height and weight all override
                                // labelLarge, so the badge text keeps fixed metrics whatever the
                                // theme sets.
                                Text(
                                    text = stringResource(R.string.bl037),
                                    style = MaterialTheme.typography.labelLarge.copy(
                                        fontFamily = gilroyFont,
                                        fontSize = 14.sp,
                                        lineHeight = 16.sp,
                                        fontWeight = FontWeight.Bold
                                    ),
                                    color = Color.White,
                                )
                            }
                        }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The text is capped at two lines with an ellipsis. The 12dp padding sits inside the
        // rounded grey background, so the text never touches its edge.
        Text(
            modifier = Modifier.fillMaxWidth()
                .background(colorF8F8F8, RoundedCornerShape(12.dp))
                .padding(12.dp),
            text = stringResource(R.string.bl126) ,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            color = black60,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Only non-last entries get the divider, so the list ends on the 16dp spacer rather than
        // on a line.
        if (!isLast) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 0.5.dp,
                color = black6
            )
        }
    }
}
