/*
 * Shows a scrollable, three-step tips page under a title bar and registers it as a navigation
 * destination. Callers reach it with navigateToTips after the graph has added it through
 * tipsScreen, and both use the same TIPS_ROUTE string. The host's onBack callback is passed down
 * the chain, from tipsScreen to TipsRoute to TipsScreen. There it is called both by the title bar
 * and by the system back gesture. Each step is built from the same pattern: an icon and bold text
 * in a row, then a 140dp framed image.
 */
package com.ixlefen.bilu.composeui.profile

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.colorF6F6F6

/**
 * Both navigateToTips and tipsScreen use this string, so a navigation only matches the destination
 * if both keep the same value.
 */
const val TIPS_ROUTE = "profile/tips"

/**
 * Renders the route inside BiluTheme with an empty back callback, so back presses here do nothing.
 */
@Composable
fun PreviewTips() {
    BiluTheme {
        TipsRoute(
            onBack = {}
        )
    }
}

@Composable
fun TipsRoute(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {}
) {
    // While this is in composition, it takes the system back event and forwards it to onBack. With
    // the default empty lambda, back is swallowed and the screen stays open.
    BackHandler { onBack() }
    TipsScreen(
        modifier = modifier,
        onBack = onBack
    )
}

@Composable
fun TipsScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier.background(MaterialTheme.colorScheme.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BiluTitleBar(
            title = stringResource(R.string.bl267),
            onBack = onBack
        )
        // weight(1f) gives this column the height left after the title bar, and verticalScroll
        // needs that bounded height. The title bar stays pinned while only the steps scroll.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(20.dp))

            // With top alignment, wrapped multi-line text starts level with the step icon instead
            // of centring against it.
            Row(verticalAlignment = Alignment.Top) {
                Image(
                    painter = painterResource(R.drawable.icon_add_account_step1),
                    contentDescription = ""
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.bl265),
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                    color = Color.Black
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Modifier order matters here. The grey rounded background is drawn before the
            // padding, so it fills the full 140dp. The image sits in the inset area, 140 − 2×16 =
            // 108dp tall. The clip comes after the padding, so it rounds only that inner area.
            // This clip is used for this step only.
            Image(painter = painterResource(R.drawable.image_gift_card_tips_step1),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp)
                    .background(colorF6F6F6, RoundedCornerShape(12.dp))
                    .padding(16.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.height(20.dp))

            Row(verticalAlignment = Alignment.Top) {
                Image(
                    painter = painterResource(R.drawable.icon_add_account_step2),
                    contentDescription = ""
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.bl269),
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                    color = Color.Black
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Uses the same frame as step one but has no clip, so the image corners follow its own
            // content.
            Image(painter = painterResource(R.drawable.image_gift_card_tips_step2),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp)
                    .background(colorF6F6F6, RoundedCornerShape(12.dp))
                    .padding(16.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.height(20.dp))

            Row(verticalAlignment = Alignment.Top) {
                Image(
                    painter = painterResource(R.drawable.icon_add_account_step3),
                    contentDescription = ""
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.bl266),
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                    color = Color.Black
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            Image(painter = painterResource(R.drawable.image_gift_card_tips_step3),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp)
                    .background(colorF6F6F6, RoundedCornerShape(12.dp))
                    .padding(16.dp),
                contentScale = ContentScale.Fit
            )
            // This trailing gap keeps the last image off the bottom edge when the list is scrolled
            // to the end.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Passes navOptions through to navigate unchanged. A null value navigates with the NavController's
 * default options.
 */
fun NavController.navigateToTips(navOptions: NavOptions? = null) =
    navigate(TIPS_ROUTE, navOptions)

/**
 * Registers the destination on the graph. The modifier and onBack given here are captured once,
 * when the graph is built.
 */
fun NavGraphBuilder.tipsScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
) {
    composable(
        route = TIPS_ROUTE
    ) { _ ->
        TipsRoute(
            modifier = modifier,
            onBack = onBack
        )
    }
}
