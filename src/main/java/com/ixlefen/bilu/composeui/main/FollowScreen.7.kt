package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.component.CircleAvatar
import com.ixlefen.bilu.composeui.component.ShadowDialog
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.entity.Remind

// Dialog confirming that a follow succeeded, with the followed user's avatar on top.
@Composable
fun FollowingSuccessDialog(onDismiss: () -> Unit, remind: Remind? = null) {
    ShadowDialog(onDismiss) {
        Box(Modifier.fillMaxWidth()) {
            // The 34dp top padding equals half of the 68dp avatar, so the avatar's centre lines up
            // with the card's top edge.
            Box(Modifier.fillMaxWidth().padding(top = 34.dp).background(Color.White, RoundedCornerShape(20.dp))) {

                // Declared before the Column so it is drawn behind the text; the 100dp top padding
                // pushes it below the name and title.
                Image(
                    painter = painterResource(id = R.drawable.bg_follow_success),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .padding(top = 100.dp)

                )

                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // 36dp clears the 34dp of avatar hanging into the card, leaving 2dp before the
                    // name.
                    Spacer(modifier = Modifier.height(36.dp))
                    // A null remind shows an empty name; long names stay on one line and end with
                    // an ellipsis.
                    Text(
                        text = remind?.tt_display_name ?: "",
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
                        color = black80,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold)
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    Text(
                        text = stringResource(R.string.bl029),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
                        color = Color.Black,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineSmall.copy(
                            fontWeight = FontWeight.Bold,
                            fontFamily = gilroyFont
                        )
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    Image(
                        painter = painterResource(id = R.drawable.image_following_success),
                        contentDescription = "",
                        modifier = Modifier.padding(horizontal = 32.dp),
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // The only action closes the dialog through the same callback as outside
                    // dismissal.
                    BiluCornerButton(
                        onClick = onDismiss,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).height(52.dp)
                    ) {

                    }

                    Spacer(modifier = Modifier.height(32.dp))
                }

            }

            // Drawn after the card so it sits on top; 68dp tall, top-centred, so its lower 34dp
            // overlaps the card, whose top is padded down by exactly half the avatar size. A null
            // remind passes an empty URL.
            CircleAvatar(
                remind?.avatar_url ?: "",
                modifier = Modifier.size(68.dp).clip(CircleShape)
                    .border(6.dp, color = Color.White, shape = CircleShape)
                    .align(Alignment.TopCenter)
            )
        }

    }
}
