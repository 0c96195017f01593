/*
 * Shows a centered confirmation screen after a cash-out submission and hooks it into Compose
 * Navigation. The NavGraphBuilder extension registers the screen and the NavController extension
 * navigates to it, both through the same route constant. The caller's onBack is the only way out,
 * because the system back gesture and the button both call it.
 */
package com.ixlefen.bilu.composeui.cashout

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black50
import com.ixlefen.bilu.composeui.theme.black80

/**
 * Registration and navigation both read this value, so changing it keeps the two in step.
 */
val CASHOUT_SUBMIT_SUCCESS_ROUTE = "cashout/submitSuccess"

@Composable
fun CashOutSubmitSuccessScreen(
    modifier: Modifier = Modifier,
    onBack:()->Unit={},
) {
    // Intercepts system back so it runs onBack instead of the default pop; with the default empty
    // lambda, back does nothing.
    BackHandler { onBack() }
    Column (modifier=modifier, horizontalAlignment = Alignment.CenterHorizontally){
        // Matching weighted spacers top and bottom split the spare height evenly, centering the
        // content vertically, provided the modifier bounds the column's height.
        Spacer(modifier = Modifier.weight(1f))
        Image(painter = painterResource(id = R.drawable.icon_submit_success), contentDescription = null)
        Spacer(modifier = Modifier.height(32.dp))
        Text(text = stringResource(id = R.string.bl041), style = MaterialTheme.typography.labelLarge, color = black80)
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = stringResource(id = R.string.bl042), modifier=Modifier.fillMaxWidth().padding(horizontal = 40.dp), style = MaterialTheme.typography.bodyMedium, color = black50, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(40.dp))
        // Reuses onBack, so tapping acts the same as system back.
        BiluCornerButton(onBack, modifier = Modifier.padding(horizontal = 20.dp)) {
            Text(text = stringResource(id = R.string.submit_success))
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}


@Preview
@Composable
fun PreviewCashOutSubmitSuccessScreen() {
    BiluTheme {
        CashOutSubmitSuccessScreen()
    }
}

fun NavGraphBuilder.cashOutSubmitSuccessScreen(
    modifier: Modifier = Modifier,
    onBack: ()->Unit={},
) {
    // The back stack entry is ignored; modifier and onBack are fixed when the graph is built.
    composable(CASHOUT_SUBMIT_SUCCESS_ROUTE,) {
        CashOutSubmitSuccessScreen(modifier, onBack)
    }
}

fun NavController.navigateToCashOutSubmitSuccessScreen(
    navOptions: NavOptions
) {
    navigate(CASHOUT_SUBMIT_SUCCESS_ROUTE, navOptions)
}
