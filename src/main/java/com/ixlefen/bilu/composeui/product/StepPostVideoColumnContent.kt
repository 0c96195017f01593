/*
 * Renders the video-posting step as a sequence of children inside a caller's column. It shows a
 * header row with a step icon and label, then the step pictures passed to Images together with the
 * preview callback. Fixed-height spacers separate the parts, and nothing here holds state.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.R

/**
 *<pre>
 *    desc   : 视频投稿步骤内容
 *
 */
class StepPostVideoColumnContent(
    private val urls: List<String>,
    private val previewPictures: (List<String>, Int) -> Unit
) {
    @Composable
    fun invoke(columnScope: ColumnScope) {
        Spacer(Modifier.height(16.dp))
        //视频投稿步骤文本
        Row(
            Modifier.padding(horizontal = 16.dp),
            Arrangement.Start,
            Alignment.CenterVertically
        ) {
            // The icon is decorative; with a null contentDescription, accessibility services skip
            // it.
            Image(
                painter = painterResource(id = R.drawable.icon_step_4),
                contentDescription = null
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = stringResource(id = R.string.bl096),
                style = MaterialTheme.typography.labelLarge,
            )
            // Weight 1 takes whatever width is left after the icon and label, so both stay packed
            // at the start of the row.
            Spacer(Modifier.weight(1f))
        }
        Spacer(Modifier.height(24.dp))
        //视频投稿步骤列表图片
        Images(Modifier, urls, previewPictures)
        // The trailing 16dp gap mirrors the leading one, so stacked step blocks keep even spacing.
        Spacer(Modifier.height(16.dp))
    }

}
