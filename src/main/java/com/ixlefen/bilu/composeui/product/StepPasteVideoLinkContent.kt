/*
 * Renders one step of a column layout: a heading row with an icon and a label, an outlined text
 * field, and a submit button. The field and the button share the caller's videoUrl state. Each
 * edit writes straight into it, and the button reads it, so the caller owns the text and sees
 * every change. Pressing submit logs an analytics event and then passes the current text to the
 * submit callback. The cargo model is used only to decide whether the button is enabled.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.MyOutlinedTextField
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.manager.AnalyticsManager

/**
 * Must run inside a ColumnScope because the button uses align(Alignment.End). The modifier
 * parameter is applied only to the text field.
 */
@Composable
fun ColumnScope.StepPasteVideoLinkContent(
    modifier: Modifier,
    cargoDetailModel: CargoDetailModel?,
    submit:(String)->Unit,
    videoUrl: MutableState<String>
){
    Spacer(Modifier.height(16.dp))
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_step_6),
            contentDescription = null
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.bl098),
            style = MaterialTheme.typography.labelLarge
        )
        // The weighted spacer takes the leftover row width, which keeps the icon and label packed
        // at the start.
        Spacer(Modifier.weight(1f))
    }
    Spacer(Modifier.height(24.dp))
    // The placeholder lambda is empty, so an empty field shows no hint text. Only the focused text
    // colour is overridden, to black80.
    MyOutlinedTextField(
        value = videoUrl.value,
        placeholder = { },
        textStyle = MaterialTheme.typography.bodyMedium,
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors().copy(focusedTextColor = black80),
        contentPadding = PaddingValues(20.dp, 10.dp),
        modifier = modifier.fillMaxWidth().padding(0.dp),
        onValueChange = { videoUrl.value = it }
    )
    Spacer(Modifier.height(24.dp))
    // Enabled only when the text is non-empty and the model is in process or has status 6. For
    // example, a null model keeps the button disabled, because both checks then give false. When
    // disabled, it shows the primary colour at 30% alpha with white content.
    FilledTonalButton(
        onClick = {
            AnalyticsManager.logEvent("已登录用户_点击领取任务_点击提交")
            submit(videoUrl.value)
        },
        enabled = (cargoDetailModel?.inProcess == true
                || cargoDetailModel?.status == 6) && videoUrl.value.isNotEmpty(),
        modifier = Modifier.align(Alignment.End).height(36.dp).padding(end = 16.dp),
        colors = ButtonDefaults.buttonColors().copy(
            disabledContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.3f),
            disabledContentColor = Color.White
        ),
        contentPadding = PaddingValues(20.dp, 8.dp)
    ){
        Text(stringResource(R.string.submit))
    }
    // Bottom spacing below the button.
    Spacer(Modifier.height(16.dp))
}
