/*
 * Draws one step of a task card inside a Column. A header row holds a step icon, a label and a
 * copy button. When the text is non-empty, a rounded panel below shows it with a small chip for
 * swapping it. Both actions share one gate: cargoDetailModel must be non-null with canDoTask set.
 * The card holds no state and hands copying and swapping to the caller's callbacks, so the shown
 * text changes only when the caller recomposes with new content.
 */
package com.ixlefen.bilu.composeui.product

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixlefen.bilu.R
import com.ixlefen.bilu.util.copy
import com.ixlefen.bilu.util.toast
import com.ixlefen.bilu.composeui.component.BiluCornerWarpButton
import com.ixlefen.bilu.composeui.theme.Black5
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.FAFAFA
import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.manager.AnalyticsManager

@Composable
fun ColumnScope.StepCopyCard(
    content: String,
    cargoDetailModel: CargoDetailModel?,
    copyContent: (String) -> Unit,
    context: Context,
    copySuccess: String,
    exchangeContent: () -> Unit,
) {
    Spacer(Modifier.height(16.dp))
    Row(
        modifier = Modifier.padding(
            horizontal = 16.dp,
        ), verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(id = R.drawable.icon_step_3), contentDescription = null)
        Spacer(Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.bl142),
            style = MaterialTheme.typography.labelLarge
        )
        // The weighted spacer takes all leftover width, which pushes the copy button to the row's
        // end.
        Spacer(Modifier.weight(1f))
        BiluCornerWarpButton(
            onClick = {
                AnalyticsManager.logEvent("已登录用户_点击领取任务_点击复制文案")
                copyContent(content)
                context.copy(content)
                context.toast(copySuccess)
            },
            enabled = (cargoDetailModel != null) && cargoDetailModel.canDoTask,
            modifier = Modifier.height(36.dp),
            contentPadding = PaddingValues(vertical = 8.dp, horizontal = 20.dp),
            text = { Text(stringResource(R.string.copy)) },
        )
    }

    // Empty content skips the whole panel, so only the two 16dp spacers surround the header row.
    if (content.isNotEmpty()) {
        Spacer(Modifier.height(24.dp))
        // The outer padding leaves a 16dp margin before the background is drawn, and the inner
        // padding insets the text by another 18dp, so it starts 34dp from the column edge.
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(FAFAFA, RoundedCornerShape(12.dp))
                .padding(horizontal = 18.dp, vertical = 12.dp)
        ) {
            Text(
                text = content,
                style = MaterialTheme.typography.bodySmall,
                color = black80
            )
            // The background is applied before clickable, and the padding comes after it. The tap
            // area therefore matches the pill shape and includes the 8dp by 2dp padding.
            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .background(Black5, RoundedCornerShape(10.dp))
                    .clickable {
                        // The gate is checked again here because clickable is left enabled, so
                        // taps arrive even when the task can't be done.
                        if ((cargoDetailModel != null) && cargoDetailModel.canDoTask) {
                            exchangeContent()
                        }
                    }
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.bl099),
                    style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Medium),
                )
                Spacer(Modifier.width(2.dp))
                Image(
                    painter = painterResource(id = R.drawable.icon_refresh),
                    contentDescription = "",
                    modifier = Modifier.size(12.dp),
                )
            }
        }
    }
    Spacer(Modifier.height(16.dp))
}
