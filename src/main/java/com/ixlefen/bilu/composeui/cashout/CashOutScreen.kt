/*
 * Builds the cash-out screen in Compose and registers it for navigation. CashOutRootRoute reads
 * the view model's LiveData (cash-out info, PayPal account, selected conversion) and passes it
 * into the stateless CashOutScreen. CashOutScreen stacks the account card, the amount card, the
 * statistic card and a submit button. User input goes back up through callbacks that write to the
 * view model, and submitting starts a coroutine that runs CashOutRootRouteSubmit. cashOutScreen
 * registers the destination and navigateToCashOutScreen opens it, both through CASHOUT_ROOT_ROUTE.
 */
package com.ixlefen.bilu.composeui.cashout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalTonalElevationEnabled
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.ixlefen.bilu.R
import com.ixlefen.bilu.util.points
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.colorF0F0FC
import com.ixlefen.bilu.composeui.theme.colorF6F6F6
import com.ixlefen.bilu.composeui.theme.colorF7F7FD
import com.ixlefen.bilu.composeui.theme.colorFF3C82
import com.ixlefen.bilu.composeui.theme.colorFFB36C
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.entity.CashOutConversion
import com.ixlefen.bilu.entity.CashOutInfo
import com.ixlefen.bilu.ui.cashout.CashOutViewModel
import kotlinx.coroutines.launch

/**
 * Wraps the amount options in a flat white card. A null cashOutInfo yields a null list, which is
 * still passed on to AmountCardContent along with the current selection and the select callback.
 */
@Composable
fun AmountCard(
    modifier: Modifier = Modifier,
    cashOutInfo: CashOutInfo? = null,
    selectCashOutConversion: (CashOutConversion) -> Unit = {},
    currentCashOutConversion: CashOutConversion? = null
) {
    val list: List<CashOutConversion>? = cashOutInfo?.cashout_amount_list
    // Disabling tonal elevation stops Material 3 from tinting the card surface by elevation, so
    // together with the zero elevation the container stays plain white.
    CompositionLocalProvider(LocalTonalElevationEnabled provides false) {
        Card(
            modifier = modifier,
            colors = CardDefaults.cardColors().copy(
                containerColor = Color.White,
                contentColor = black80
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            AmountCardContent(list, currentCashOutConversion, selectCashOutConversion)
        }
    }
}

/**
 * Draws one fixed 56dp option tile. When cashOutConversion is null the outer Box keeps its height
 * but draws nothing inside it.
 */
@Composable
fun AmountItem(
    modifier: Modifier = Modifier,
    cashOutConversion: CashOutConversion? = null,
    isSelected: Boolean = false,
) {

    val h = 56.dp
    Box(
        modifier = modifier
            .height(h)
    ) {
        cashOutConversion?.let { conversion ->
            val text = stringResource(R.string.bl040, conversion.amount ?: "", conversion.cost_coins?.points ?: "")
            val textStyle = MaterialTheme.typography.bodyMedium.copy(
                fontWeight = FontWeight.Bold, fontFamily = gilroyFont
            )
            // Selection changes four things together: the border width (1dp to 3dp), the border
            // colour, the background (tinted to white) and the text colour.
            val borderWidth = if (isSelected) 3.dp else 1.dp
            val borderColor =
                if (isSelected) MaterialTheme.colorScheme.primary else colorF0F0FC
            // Background is applied before border so the border paints over the filled shape. Both
            // use the same 8dp shape, so the corners line up.
            Box(
                modifier = Modifier.fillMaxSize().background(
                    if (isSelected) Color.White else colorF7F7FD, RoundedCornerShape(8.dp)
                )
                    .border(
                        width = borderWidth,
                        color = borderColor,
                        RoundedCornerShape(8.dp)
                    )
            ) {

                Text(
                    text = text,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .align(Alignment.Center),
                    color = if (isSelected) MaterialTheme.colorScheme.primary else black80,
                    style = textStyle
                )
            }


            // The badge shows only when tag is non-null and non-empty. The offset of 8dp right and
            // 6dp up makes it overhang the tile's top-right corner, and zIndex keeps it drawn
            // above the tile. The shape's small 2dp radius is on the bottom-start corner.
            conversion.tag?.let { tag ->
                if (tag.isNotEmpty())
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(8.dp, (-6).dp)
                            .background(
                                Brush.horizontalGradient(
                                    listOf(
                                        colorFFB36C,
                                        colorFF3C82,
                                    )
                                ),
                                RoundedCornerShape(8.dp, 8.dp, 8.dp, 2.dp)
                            )
                            .padding(horizontal = 6.dp)
                            .zIndex(100f)
                            .drawBehind {
                            }
                    ) {
                        Text(
                            text = conversion.tag ?: "",
                            color = Color.White,
                            style = MaterialTheme.typography.labelSmall
                                .copy(fontWeight = FontWeight.SemiBold)
                        )
                    }
            }
        }
    }
}

/**
 * Both navigateToCashOutScreen and cashOutScreen use this string, so changing it here keeps the
 * two in step.
 */
val CASHOUT_ROOT_ROUTE = "cashout/root"

/**
 * navOptions has no default, so every caller chooses the back-stack behaviour for this navigation.
 */
fun NavController.navigateToCashOutScreen(navOptions: NavOptions) {
    navigate(route = CASHOUT_ROOT_ROUTE, navOptions = navOptions)
}

/**
 * The stateful entry point. observeAsState gives null until each LiveData has a value, so info and
 * conversion may be null, and the account falls back to an empty string.
 */
@Composable
fun CashOutRootRoute(
    modifier: Modifier = Modifier,
    toSubmitSuccess: () -> Unit = {},
    onBack: () -> Unit = {},
    viewModel: CashOutViewModel = hiltViewModel()
) {
    val info = viewModel.cashOutInfo.observeAsState().value
    val paypalAccount = viewModel.paypalAccount.observeAsState().value ?: ""
    val conversion = viewModel.cashOutConversion.observeAsState().value
    // This scope is tied to the composition, so a running submit coroutine is cancelled if this
    // route leaves composition.
    val scope = rememberCoroutineScope()
    CashOutScreen(
        modifier = modifier,
        submit = {
            scope.launch {
                // A new CashOutRootRouteSubmit is built on each tap, from the view model and the
                // success callback.
                CashOutRootRouteSubmit(viewModel, toSubmitSuccess).submit()
            }
        },
        onBack = onBack,
        paypalAccount = paypalAccount,
        paypalAccountChange = {
            viewModel.paypalAccount.value = it
        },
        cashOutInfo = info,
        selectCashOutConversion = {
            viewModel.selectCashOutConversion(it)
        },
        currentCashOutConversion = conversion
    )
}

/**
 * Stateless: everything comes in through parameters, and the defaults let it render with no data,
 * as the preview does.
 */
@Composable
fun CashOutScreen(
    modifier: Modifier = Modifier,
    submit: () -> Unit = {},
    onBack: () -> Unit = {},
    paypalAccount: String = "",
    paypalAccountChange: (String) -> Unit = {},
    cashOutInfo: CashOutInfo? = null,
    selectCashOutConversion: (CashOutConversion) -> Unit = {},
    currentCashOutConversion: CashOutConversion? = null
) {

    Box(
        modifier = modifier
            .background(colorF6F6F6)
    ) {
        Column(
            modifier = Modifier
                .safeDrawingPadding(),
            verticalArrangement = Arrangement.Top
        ) {
            // The title bar shows an empty title on a transparent background, so the grey screen
            // background shows through.
            BiluTitleBar(onBack, "", backgroundColor = Color.Transparent)
            Spacer(modifier = Modifier.height(20.dp))
            WithdrawalAccountCard(
                modifier = Modifier
                    .padding(horizontal = 20.dp),
                paypalAccount, paypalAccountChange
            )
            Spacer(modifier = Modifier.height(16.dp))
            AmountCard(
                modifier = Modifier
                    .padding(horizontal = 20.dp),
                cashOutInfo, selectCashOutConversion, currentCashOutConversion
            )
            Spacer(modifier = Modifier.height(16.dp))
            StatisticCard(
                modifier = Modifier
                    .padding(horizontal = 20.dp),
                currentCashOutConversion
            )

            // The weighted spacer takes the remaining height, which pushes the submit button to
            // the bottom.
            Spacer(modifier = Modifier.weight(1f))

            BiluCornerButton(
                submit,
                modifier = Modifier
                    .padding(horizontal = 20.dp),
                enabled = paypalAccount.isNotEmpty() && currentCashOutConversion != null,
            ) {
                Text(text = stringResource(id = R.string.submit_cashout))
            }

            Spacer(modifier = Modifier.height(20.dp))

        }
    }
}


/**
 * With all defaults there is an empty account and no cash-out info, so no amount tiles appear and
 * the button is disabled.
 */
@Preview
@Composable
fun PreviewCashOutScreen() {
    BiluTheme {
        CashOutScreen(
        )
    }
}

/**
 * Uses the same flat white card styling as AmountCard and hands the current selection to
 * StatisticCardContent.
 */
@Composable
fun StatisticCard(
    modifier: Modifier = Modifier,
    currentCashOutConversion: CashOutConversion? = null,
) {
    CompositionLocalProvider(LocalTonalElevationEnabled provides false) {
        Card(
            modifier = modifier,
            colors = CardDefaults.cardColors().copy(
                containerColor = Color.White,
                contentColor = black80
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            StatisticCardContent(currentCashOutConversion)
        }
    }
}


/**
 * The account field sits in the same flat white card. Text edits go through paypalAccountChange;
 * this composable holds no state of its own.
 */
@Composable
fun WithdrawalAccountCard(
    modifier: Modifier = Modifier,
    paypalAccount: String = "",
    paypalAccountChange: (String) -> Unit = {},
) {
    CompositionLocalProvider(LocalTonalElevationEnabled provides false) {
        Card(
            modifier = modifier,
            colors = CardDefaults.cardColors().copy(
                containerColor = Color.White,
                contentColor = black80
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            PaypalAccountColumnContent(
                paypalAccount, paypalAccountChange
            )
        }
    }
}

/**
 * Registers CashOutRootRoute under CASHOUT_ROOT_ROUTE. The modifier and callbacks are captured
 * when the graph is built and reused for every visit to the destination.
 */
fun NavGraphBuilder.cashOutScreen(
    modifier: Modifier = Modifier,
    toSubmitSuccess: () -> Unit = {},
    onBack: () -> Unit = {},
) {
    composable(route = CASHOUT_ROOT_ROUTE) {
        CashOutRootRoute(
            modifier = modifier,
            toSubmitSuccess = toSubmitSuccess,
            onBack = onBack
        )
    }
}
