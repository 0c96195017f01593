package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape
import modifier.roundedBackground
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.CircleAvatar
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.entity.PageInfoUserData
import com.ixlefen.bilu.util.points

// Follower card: avatar with badge, nickname and display name, and a clickable points row.
@Composable
fun FollowerInfoCard(
    modifier: Modifier = Modifier,
    avatarClick: () -> Unit = {},
    cardClick: () -> Unit = {},
    points: Int? = null,
    userData: PageInfoUserData? = null,
) {
    val avatar = userData?.avatar
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.fillMaxWidth()
    ) {
        Box{
            // Clip comes before clickable so the touch ripple stays inside the circle, and the
            // white border is drawn on the clipped circle.
            CircleAvatar(
                url = avatar,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickable { avatarClick() }
                    .border(2.dp, Color.White, CircleShape),
            )
            // Declared after the avatar so the Box draws this badge on top of it, pinned to the
            // bottom-end corner.
            Image(
                painter = painterResource(R.drawable.icon_tiktok_user),
                modifier = Modifier
                    .size(16.dp)
                    .clip(CircleShape)
                    .align(Alignment.BottomEnd),
                contentDescription = null
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f) gives the names only the width left after the avatar and the points row, so
        // long names ellipsize instead of pushing the points row off screen.
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .weight(1f)
        ) {
            // Null userData or a null field shows an empty line rather than hiding the Text.
            Text(
                text = userData?.nickname ?: "",
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontFamily = gilroyFont
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = userData?.tt_display_name ?: "",
                style = MaterialTheme.typography.labelSmall,
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // Clickable sits outside the padding, so the whole padded pill is tappable, not just the
        // coin and text.
        Row(
            modifier = Modifier
                .roundedBackground(12f, color = Color.White.copy(alpha = 0.12f))
                .clickable { cardClick() }
                .padding(horizontal = 10.dp, vertical = 7.dp)
            ,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_app_coin),
                contentDescription = ""
            )
            Spacer(Modifier.width(2.dp))
            // A null points value shows "0" without formatting.
            Text(
                text = stringResource(R.string.bl037) + " " + (points?.points ?: "0"),
                style = MaterialTheme.typography.labelMedium.copy(color = Color.White, fontWeight = FontWeight.Medium),
            )
            Spacer(Modifier.width(9.dp))
        }
    }
}
