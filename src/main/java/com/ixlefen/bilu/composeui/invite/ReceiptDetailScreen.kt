/*
 * Shows a paged list of receipt records behind a navigation route. The graph builder extension
 * registers the route, and the navigate extension moves to it using the same constant. The
 * route-level composable gets an InviteViewModel from Hilt, collects its mentorDetail paging flow
 * into LazyPagingItems and hands them to a stateless screen. That screen draws a title bar, then
 * either one row per item, each followed by a divider, or the empty placeholder. Because the
 * screen has no view model of its own, the preview can render it with no items.
 */
package com.ixlefen.bilu.composeui.invite

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.empty.EmptyScreen
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black40
import com.ixlefen.bilu.composeui.theme.black6
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.Color4277FF
import com.ixlefen.bilu.entity.ReceiptData
import com.ixlefen.bilu.viewmodel.InviteViewModel

/**
 * Registration and navigation both use this constant, so they must match or navigate will not find
 * the destination.
 */
val RECEIPT_DETAIL_ROUTE = "invite/receiptDetail"

fun NavController.navigateToReceiptDetailScreen(navOptions: NavOptions? = null) {
    this.navigate(RECEIPT_DETAIL_ROUTE, navOptions)
}

/**
 * modifier and onBack are captured once, when the graph is built, and passed unchanged to every
 * composition of the destination.
 */
fun NavGraphBuilder.receiptDetailScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {}
){
    composable(RECEIPT_DETAIL_ROUTE) {
        ReceiptDetailRoute(modifier, onBack)
    }
}


@Composable
fun ReceiptDetailRoute(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    viewModel: InviteViewModel = hiltViewModel()
){
    // The collected items are tied to this composition, so paging state lasts across
    // recompositions for as long as the view model does.
    val lazyItems = viewModel.mentorDetail.collectAsLazyPagingItems()
    ReceiptDetailScreen(
        modifier = modifier,
        onBack = onBack,
        items = lazyItems
    )
}


@Composable
fun ReceiptDetailScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    items: LazyPagingItems<ReceiptData>? = null
) {
    Column(modifier = modifier) {
        BiluTitleBar(
            onBack,
            stringResource(R.string.bl118),
        )
        Spacer(modifier = Modifier.height(12.dp))
        // A null list and a zero count both lead to the empty screen. This also happens before the
        // first page arrives, because itemCount is 0 until then.
        if (items != null && items.itemCount >0){
            LazyColumn {
                items(count = items.itemCount) {
                    // Reading an index of LazyPagingItems tells paging which position is on
                    // screen, which can trigger loading of more pages. The result can be null, for
                    // example for a placeholder.
                    val data: ReceiptData? = items[it]
                    ReceiptDetailItem(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        data = data
                    )
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        thickness = 0.5.dp,
                        color = black6
                    )
                }
            }
        }
        else{
            EmptyScreen(modifier = Modifier.fillMaxSize())
        }
    }
}

@Composable
fun ReceiptDetailItem(
    modifier: Modifier = Modifier,
    data: ReceiptData? = null
) {
    Row(
        modifier = modifier.padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight makes the title and time column take all leftover width, which pushes the
        // amount text to the row's trailing edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = data?.title ?: "",
                color = black80,
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontWeight = FontWeight.Medium,
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = data?.create_time ?: "",
                color = black40,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // The amount is filled into a format resource; if the amount is missing, an empty string
        // is passed instead.
        Text(
            text = stringResource(id = R.string.bl122, data?.amount ?: ""),
            color = Color4277FF,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontWeight = FontWeight.SemiBold,
            )
        )
    }
}

@Preview
@Composable
fun PreviewReceiptDetailScreen() {
    BiluTheme {
        // With items left null, the preview always shows the empty screen.
        ReceiptDetailScreen()
    }
}
