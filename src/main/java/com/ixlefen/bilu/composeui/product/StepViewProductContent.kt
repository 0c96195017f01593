/*
 * Renders the product-viewing step inside a caller's column in three parts: a header row with
 * icon, label and a button that leads to TikTok; a row with instruction text and a copy-link
 * button; and the step pictures shown through Images. The class holds only constructor values and
 * forwards each user action to a callback it was given. The header button calls goToTiktok, the
 * copy button calls copyLink with the product URL, and the pictures use previewPictures. Whether
 * the header button can be pressed is recomputed on every composition from cargoDetailModel and
 * enable.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerWarpButton
import com.ixlefen.bilu.composeui.theme.black2
import com.ixlefen.bilu.composeui.theme.black40
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.manager.AnalyticsManager

/**
 *<pre>
 *    desc   : 浏览商品步骤内容
 * [urls] 步骤图片
 * [cargoDetailModel] 当前商品信息
 * [previewPictures] 图片预览方法
 * [enable] 按钮是否可用
 * [goToTiktok] 前往TikTok浏览商品
 * [copyLink] 复制商品链接
 *
 */
class StepViewProductContent(
    private val urls: List<String>,
    private val previewPictures: (List<String>, Int) -> Unit,
    private val cargoDetailModel: CargoDetailModel?,
    private val enable: Boolean,
    private val goToTiktok: () -> Unit,
    private val copyLink: (String?) -> Unit
) {
    /**
     * Must be called from a composable context. Each call emits the spacers and rows in order, so
     * the surrounding column stacks them top to bottom.
     */
    @Composable
    fun invoke(columnScope: ColumnScope) {
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(id = R.drawable.icon_step_1), contentDescription = null)
            Spacer(Modifier.width(4.dp))
            Text(
                text = stringResource(id = R.string.bl088),
                style = MaterialTheme.typography.labelLarge,
            )
            // Weight 1 fills the gap between the label and the button, pushing the button to the
            // row's end.
            Spacer(modifier = Modifier.weight(1f))
            // This is true only when the model exists, its canDoTask is exactly true, and enable
            // is true. For example, a null model or a canDoTask of false leaves the button
            // disabled even when enable is true.
            val canDoning = (cargoDetailModel?.canDoTask == true) && enable
            // On click, an analytics event is logged first, and only then is control handed to
            // goToTiktok.
            BiluCornerWarpButton(
                modifier = Modifier.height(36.dp), contentPadding = PaddingValues(
                    horizontal = 20.dp,
                    vertical = 8.dp
                ), enabled = canDoning,
                onClick = {
                    AnalyticsManager.logEvent("已登录用户_点击领取任务_点击去TIKTOK")
                    goToTiktok.invoke()
                }) {
                Text(
                    text = "EN COURS",
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
        Spacer(Modifier.height(24.dp))
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the text all the width the copy button leaves, so long text wraps
            // instead of pushing the button out of the row.
            Text(
                text = stringResource(id = R.string.bl090),
                modifier = Modifier.weight(1f),
                color = black80,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.width(6.dp))
            // The copy button does not depend on canDoning and stays clickable. When
            // cargoDetailModel is null, copyLink receives null. Its colors start from the default
            // button colors, with only the container and content colors replaced.
            FilledTonalButton(
                modifier = Modifier
                    .height(20.dp),
                contentPadding = PaddingValues(
                    horizontal = 6.dp,
                ), onClick = {
                    copyLink.invoke(cargoDetailModel?.product_url)
                },
                colors = ButtonDefaults.buttonColors().copy(containerColor = black2, contentColor = black40)
            ) {
                Text(
                    text = "Copier",
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
        Spacer(Modifier.height(24.dp))
        // The picture list and preview callback are passed on unchanged, as in the video-posting
        // step.
        Images(Modifier, urls, previewPictures)
        Spacer(Modifier.height(16.dp))
    }

}
