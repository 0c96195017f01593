package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.component.CircleAvatar
import com.ixlefen.bilu.composeui.component.ShadowAlertDialog
import com.ixlefen.bilu.composeui.theme.black6
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.color5579C4
import com.ixlefen.bilu.composeui.theme.color6FA5FF
import com.ixlefen.bilu.composeui.theme.colorDDDDDD
import com.ixlefen.bilu.composeui.theme.colorF1F4FF
import com.ixlefen.bilu.composeui.theme.FAFAFA
import com.ixlefen.bilu.entity.MissionDetail

/**
 * `detail` may be null. Both callbacks receive it unchanged, and the card then shows an empty name
 * and no avatar URL.
 */
@Composable
fun TaskDetailsDialog(
    onDismiss: () -> Unit,
    quitMission: (MissionDetail?) -> Unit,
    goToFollow: (MissionDetail?) -> Unit,
    detail: MissionDetail?,
) {
    // The "finished" button only dismisses, while the quit button hands `detail` to `quitMission`
    // and does not dismiss, so closing the dialog after quitting is up to the caller.
    ShadowAlertDialog(
        onDismiss = { onDismiss() },
        confirmButton = {
            BiluCornerButton(
                onClick = { onDismiss() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
                    .height(48.dp),
                content = { Text(stringResource(app.core.R.string.common_button_finished)) },
            )
            TextButton(
                onClick = { quitMission(detail) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
                    .padding(top = 12.dp)
                    .padding(bottom = 32.dp)
                    .height(32.dp),
                contentPadding = PaddingValues(0.dp),
                content = {
                    Text(
                        stringResource(R.string.bl0144),
                        style = MaterialTheme.typography.bodySmall.copy(
                            textDecoration = TextDecoration.Underline,
                            color = color6FA5FF,
                        )
                    )
                },
            )
        },
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp)),
        title = {
            Text(stringResource(R.string.bl006))
        },
        dialogText = {
            Text("")
            // Account card: tapping it opens the account to follow
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .background(FAFAFA, RoundedCornerShape(8.dp))
                    .border(1.dp, black6, RoundedCornerShape(8.dp))
                    .clickable { goToFollow(detail) }
                    .padding(horizontal = 12.dp, vertical = 18.dp),
            ) {
                // This outer box matches the 47dp ring, so the badge's BottomEnd alignment follows
                // the avatar's bounds rather than the row's.
                Box(
                    modifier = Modifier.size(47.dp),
                ) {
                    // The border comes before the padding, so the 1dp ring sits on the outer edge
                    // with a 2dp gap to the avatar.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .size(47.dp)
                            .clip(CircleShape)
                            .border(1.dp, colorDDDDDD, CircleShape)
                            .padding(2.dp),
                    ) {
                        CircleAvatar(
                            uri = detail?.avatar_url,
                            modifier = Modifier
                                .size(44.dp)
                                .clip(CircleShape),
                        )
                    }
                    // The badge is declared after the avatar, so it draws on top. Padding comes
                    // before size, so the 3.5dp sits outside the 18dp icon and lifts it off the
                    // bottom edge.
                    Image(
                        painter = painterResource(R.drawable.icon_tiktok),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(bottom = 3.5.dp)
                            .size(18.dp)
                            .clip(CircleShape)
                            .align(Alignment.BottomEnd)
                    )
                }
                Spacer(Modifier.width(8.dp))
                // `weight(1f)` gives the name column whatever width the avatar, spacer and arrow
                // leave. A long name is ellipsized on one line instead of pushing the arrow out of
                // the row.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // A null `detail` or display name renders as an empty line of the same height.
                    Text(
                        text = detail?.tt_display_name ?: "",
                        color = black80,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontWeight = FontWeight.Medium,
                        ),
                    )
                    Spacer(Modifier.height(4.dp))
                    // The background is set before the padding, so the rounded pill covers the
                    // text plus its 7dp by 3dp inset.
                    Text(
                        stringResource(R.string.bl031),
                        modifier = Modifier
                            .background(colorF1F4FF, RoundedCornerShape(20.dp))
                            .padding(horizontal = 7.dp, vertical = 3.dp),
                        color = color5579C4,
                        style = MaterialTheme.typography.labelSmall.copy(
                            fontSize = 12.sp,
                        ),
                    )
                }
                Image(
                    painterResource(R.drawable.icon_arrow_right),
                    contentDescription = "",
                )
            }
        },
    )
}
