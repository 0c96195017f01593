package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.component.ShadowAlertDialog
import com.ixlefen.bilu.composeui.component.StyledTextWithMultiplePlaceholders
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.colorFFB038
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.entity.Remind

@Composable
fun GainPointDialog(onDismiss: () -> Unit, remind: Remind? = null) {
    // When remind or its reward is null, the highlighted amount falls back to the padded string "
    // 0 ", so the template still gets a value to style.
    val firstPlaceHolder = remind?.reward?.toString() ?: " 0 "
    val template = stringResource(id = R.string.bl239)
    // Gives the dialog background 20dp rounded corners.
    val backgroundShaper = Modifier.clip(RoundedCornerShape(20.dp))
    ShadowAlertDialog(
        { onDismiss() },
        {
            // Tapping the button calls onDismiss directly, the same callback the dialog's first
            // argument wraps, so confirming and dismissing behave alike.
            BiluCornerButton(onClick = onDismiss,
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp)
                            .padding(bottom = 32.dp)
                            .height(52.dp)
            ) { Text("") }
        },
        backgroundShaper,
        {},
        {
            Text("")
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.image_gain_points),
                    contentDescription = ""
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Highlights the reward amount inside the localized template text
                Text(
                    text = StyledTextWithMultiplePlaceholders(
                        template, arrayOf(
                            firstPlaceHolder to SpanStyle(color = colorFFB038)
                        )
                    ),
                    color = black80,
                    style = MaterialTheme.typography.headlineSmall.copy(
                        fontWeight = FontWeight.Bold,
                        fontFamily = gilroyFont
                    )
                )
            }
        }
    )
}

/**
 * The second preview renders landscape with the Arabic locale, so the right-to-left layout of the
 * template and image can be checked.
 */
@Preview(name = "preview")
@Preview(
    name = "AC",
    device = "spec:parent=pixel_5,orientation=landscape",
    locale = "ar"
)
@Composable
private fun GainPointDialogPreview() {
    // Leaves remind at its null default, so the preview always shows the " 0 " fallback amount.
    GainPointDialog(
        onDismiss = { },
    )
}
