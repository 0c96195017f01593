/*
 * Draws one task card from a possibly null MyCargoModel. The top row holds an 80dp cover beside a
 * title and ItemStatus. The bottom row holds the owner avatar and name, a read-only progress
 * slider and a status label. Every field read falls back to null or an empty string, so the card
 * still lays out when the model is null. submitTask is never called here; it is passed unchanged
 * to ItemStatus.
 */
package com.ixlefen.bilu.composeui.mytask

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.CircleAvatar
import com.ixlefen.bilu.composeui.component.MySlider
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.color3A3A3A
import com.ixlefen.bilu.composeui.theme.colorFF3C82
import com.ixlefen.bilu.composeui.theme.colorFF4481
import com.ixlefen.bilu.composeui.theme.colorFFA470
import com.ixlefen.bilu.entity.MyCargoModel

/**
 * Card body of a task item: cover, title and status on top, owner and progress below.
 */
@Composable
internal fun ColumnScope.MyTaskItemCardContent(
    model: MyCargoModel?,
    submitTask: (MyCargoModel?) -> Unit
) {
    // The 12dp padding insets both rows from the card edge.
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.padding(12.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The clip and the border use the same 12dp rounded shape, so the faint 8%-black
            // outline follows the clipped corners. The placeholder painter is handed to
            // CircleAvatar with the nullable cover_img.
            CircleAvatar(
                model?.cover_img,
                modifier = Modifier
                    .size(80.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .border(
                        0.5.dp,
                        Color.Black.copy(0.08f),
                        RoundedCornerShape(12.dp),
                    ),
                placeholder = painterResource(R.drawable.image_common_placeholder),
            )
            // Gap between the cover and the text column.
            Spacer(modifier = Modifier.width(12.dp))
            // The 80dp height matches the cover, so the title and the status line up with its top
            // and bottom edges. weight(1f) gives this column the row width left after the cover
            // and the 12dp spacer.
            Column(
                modifier = Modifier
                    .height(80.dp)
                    .weight(1f)
            ) {
                // The title wraps to at most two lines and then ends in an ellipsis. A null model
                // or title shows an empty string.
                Text(
                    model?.title ?: "",
                    style = MaterialTheme.typography.bodySmall,
                    color = color3A3A3A,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // The weighted spacer takes all spare height in the 80dp column, which pushes
                // ItemStatus to the bottom edge.
                Spacer(Modifier.weight(1f))
                // ItemStatus gets the same nullable model and the caller's submitTask callback.
                ItemStatus(
                    modifier = Modifier.fillMaxWidth(),
                    cargoModel = model,
                    submitTask = submitTask,
                )
            }
        }
        // 8dp gap between the cover row and the owner/progress row.
        Spacer(Modifier.height(8.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,

            ) {
            // The owner avatar is 24dp and clipped to a circle, and no placeholder is passed here.
            CircleAvatar(
                model?.tt_avatar_url, modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
            )
            Spacer(Modifier.width(8.dp))
            // The fixed 50dp width keeps the slider's start position the same for any name length.
            // Long names are cut to one ellipsized line.
            Text(
                model?.tt_display_name ?: "",
                style = MaterialTheme.typography.bodySmall,
                color = black80,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.width(50.dp)
            )
            // status_progress is scaled into the 0f..1f valueRange by dividing by 100f, so 45
            // becomes 0.45 and null becomes 0. With enabled = false the slider is display-only.
            // Its onValueChange is SliderValueHandler, which discards values. The disabled colours
            // repeat the pink values set for the enabled state.
            MySlider(
                value = (model?.status_progress ?: 0) / 100f,
                modifier = Modifier
                    .weight(1f)
                    .height(20.dp),
                enabled = false,
                brush = Brush.horizontalGradient(listOf(colorFFA470, colorFF3C82)),
                colors = SliderDefaults.colors().copy(
                    thumbColor = colorFF4481,
                    activeTrackColor = MaterialTheme.colorScheme.primary,
                    inactiveTrackColor = colorFF4481.copy(0.06f),
                    disabledThumbColor = colorFF4481,
                    disabledActiveTrackColor = colorFF4481,
                    disabledInactiveTrackColor = colorFF4481.copy(0.06f),
                ),
                onValueChange = SliderValueHandler,
                valueRange = 0f..1f
            )
            // The status label is capped at 36dp on one ellipsized line, in 8sp text at 40% of the
            // primary colour.
            Text(
                model?.status_label ?: "",
                style = MaterialTheme.typography.labelSmall.copy(
                    fontSize = 8.sp,
                    fontWeight = FontWeight.Medium,
                ),
                color = MaterialTheme.colorScheme.primary.copy(0.4f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.width(36.dp)
            )
        }
    }
}
