/*
 * Shows a product detail page in Jetpack Compose. ProductRoute asks ReviewViewModel to load the
 * detail for an id, observes its LiveData and hands the possibly null ProductDetail to
 * ProductScreen, which keeps only pager and scroll state of its own. ProductScreen stacks a title
 * bar, a weighted scrolling body and a bottom button that opens the detail's product URL in a
 * browser. The scrolling body holds a square image pager with commission, price and earnings
 * overlays, a title card, a four-figure data grid and a description card. Each field read from
 * ProductDetail has a fallback, so the layout still draws before any data arrives.
 */
package com.ixlefen.bilu.composeui.product

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.color0D252E
import com.ixlefen.bilu.composeui.theme.Color2C2C2C
import com.ixlefen.bilu.composeui.theme.color3A3A3A
import com.ixlefen.bilu.composeui.theme.ColorFF3762
import com.ixlefen.bilu.composeui.theme.ColorFF5331
import com.ixlefen.bilu.composeui.theme.FAFAFA
import com.ixlefen.bilu.composeui.theme.black2
import com.ixlefen.bilu.composeui.theme.black40
import com.ixlefen.bilu.composeui.theme.LeftTopRoundShape
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.entity.ProductDetail
import com.ixlefen.bilu.util.openBrowser
import com.ixlefen.bilu.viewmodel.ReviewViewModel

@Composable
fun PreviewProductScreen() {
    BiluTheme {

    }
}

/**
 * Entry point that connects the view model to the stateless ProductScreen; id defaults to 0 when
 * the caller passes none.
 */
@Composable
fun ProductRoute(
    modifier: Modifier = Modifier,
    viewModel: ReviewViewModel = hiltViewModel(),
    id: Int = 0
) {
    // Keyed on Unit, so the fetch starts once when this composable enters composition and is not
    // repeated on recomposition; the id used is the one present at that first composition.
    LaunchedEffect(Unit) {
        viewModel.getProductDetail(id)
    }
    // observeAsState yields null until the LiveData holds a value, which is why ProductScreen
    // takes a nullable detail and guards every field.
    val productDetail by viewModel.productDetail.observeAsState()
    ProductScreen(
        modifier = modifier,
        productDetail = productDetail
    )
}

/**
 * Draws purely from productDetail; a null detail gives an empty pager, empty texts and "0" for
 * each statistic.
 */
@Composable
fun ProductScreen(
    modifier: Modifier = Modifier,
    productDetail: ProductDetail? = null
) {
    // A null detail or null image list both become an empty list, so pageNum is 0 and the pager
    // has no pages to index; with three images, pages run 0 to 2.
    val safeResource = productDetail?.imgs ?: emptyList()
    val pageNum = safeResource.size
    val context = LocalContext.current
    // The page count is supplied as a lambda over pageNum, the image count computed above.
    val pagerState = rememberPagerState(pageCount = { pageNum })
    val scrollState = rememberScrollState()

    // Text styles are read once from the theme and then copied with per-label colour and weight
    // below, rather than each Text reading the theme itself.
    val tsBodySm = MaterialTheme.typography.bodySmall
    val tsBodyLg = MaterialTheme.typography.bodyLarge
    val tsBodyMd = MaterialTheme.typography.bodyMedium
    val tsTitleLg = MaterialTheme.typography.titleLarge

    // The scrolling column below takes weight(1f), so it fills whatever height the title bar,
    // divider and button leave, and the button stays fixed at the bottom while the body scrolls.
    Column(modifier = modifier.background(Color.White)) {
        // Back does not navigate within Compose; it finishes the hosting Activity through onBack.
        BiluTitleBar(
            onBack = { onBack(context) },
            title = stringResource(id = R.string.bl322)
        )
        // 滚动区
        Column(
            modifier = Modifier
                .weight(1f)
                .background(FAFAFA)
                .verticalScroll(scrollState)
        ) {
            // pager
            Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f)) {
                // Each page is its own square box, so the counter label scrolls with its image;
                // AsyncImage shows the same placeholder drawable while loading and on error.
                HorizontalPager(state = pagerState) { page ->
                    Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f)) {
                        AsyncImage(
                            model = safeResource[page],
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize(),
                            placeholder = painterResource(R.drawable.image_common_placeholder),
                            error = painterResource(id = R.drawable.image_common_placeholder)
                        )
                        // page is zero based, so the first of three images reads "1/3"; the outer
                        // padding offsets the pill from the corner and the inner padding sizes it
                        // around the text.
                        Text(
                            text = "${page + 1}/$pageNum",
                            color = Color.White,
                            style = tsBodyMd,
                            modifier = Modifier
                                .padding(top = 12.dp, end = 12.dp)
                                .background(black40, RoundedCornerShape(12.dp))
                                .padding(horizontal = 12.dp, vertical = 2.dp)
                                .align(alignment = Alignment.TopEnd)
                        )
                    }
                }
                // Overlaid on the bottom of the square image area; padding comes after background,
                // so the dark strip spans the full width while the 170dp end padding keeps its
                // content clear of the 145dp earnings block anchored at the bottom end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(55.dp)
                        .background(color = Color2C2C2C)
                        .align(alignment = Alignment.BottomStart)
                        .padding(start = 20.dp, end = 170.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    // Commission figure under its label; an absent value shows as an empty line.
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = stringResource(id = R.string.bl362),
                            style = tsBodySm.copy(color = Color.White, fontWeight = FontWeight.Medium)
                        )
                        Text(
                            text = productDetail?.commission?: "",
                            style = tsBodyLg.copy(color = Color.White, fontWeight = FontWeight.Medium)
                        )
                    }
                    // This spacer and the one after the divider share leftover width equally,
                    // which centres the divider between the commission and price columns.
                    Spacer(modifier = Modifier.weight(1f))
                    VerticalDivider(
                        modifier = Modifier.padding(vertical = 14.dp),
                        thickness = 1.dp, color = Color.White.copy(alpha = 0.1f)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // Price text from price_text, empty when the detail or field is missing.
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = stringResource(id = R.string.bl323),
                            style = tsBodySm.copy(color = Color.White, fontWeight = FontWeight.Medium)
                        )
                        Text(
                            text = productDetail?.price_text?: "",
                            style = tsBodyLg.copy(color = Color.White, fontWeight = FontWeight.Medium)
                        )
                    }
                }
                // At 70dp tall against the 55dp strip, this gradient block stands 15dp above the
                // strip's top edge; both are aligned to the bottom of the same Box.
                Column(
                    modifier = Modifier
                        .size(width = 145.dp, height = 70.dp)
                        .align(alignment = Alignment.BottomEnd)
                        .background(
                            brush = Brush.linearGradient(
                                listOf(
                                    ColorFF3762,
                                    ColorFF5331
                                )
                            ),
                            shape = LeftTopRoundShape()
                        )
                        .padding(start = 6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This spacer and the one at the end have equal weight, so the label and
                    // earnings value sit vertically centred in the 70dp block.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = stringResource(id = R.string.bl363),
                        style = tsBodySm.copy(color = Color.White, fontWeight = FontWeight.Medium)
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Earnings uses the larger title style with the Gilroy family, unlike the two
                    // figures in the dark strip.
                    Text(
                        text = productDetail?.earnings?: "",
                        style = tsTitleLg.copy(
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            fontFamily = gilroyFont
                        )
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
            // The 20dp spacers separate the cards in the scrolling body.
            Spacer(modifier = Modifier.height(20.dp))
            // The first padding makes a 24dp side margin outside the white rounded card and the
            // second a 16dp inset inside it; the data and description cards repeat this order.
            Text(
                text = productDetail?.title ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(16.dp),
                style = tsBodyLg.copy(color = color3A3A3A, fontWeight = FontWeight.SemiBold)
            )
            // Spacer before the data card.
            Spacer(modifier = Modifier.height(20.dp))
            // data
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(16.dp)
            ) {
                // Header above the statistics tiles.
                Text(
                    text = stringResource(id = R.string.bl324),
                    style = tsBodyMd.copy(color = Color.Black, fontWeight = FontWeight.Medium)
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Inside each row, two weight(1f) tiles split the width evenly around a fixed 10dp
                // gap.
                Row(modifier = Modifier) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .background(black2, RoundedCornerShape(16.dp))
                            .padding(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Statistics fall back to "0" rather than empty, and a single line with
                        // ellipsis keeps a long figure from growing the tile's height.
                        Text(
                            text = productDetail?.data_overview?.total_units_sold?: "0",
                            style = tsBodyMd.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.Bold,
                                fontFamily = gilroyFont
                            ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // Caption under the figure; the other three tiles follow the same
                        // value-then-caption layout.
                        Text(
                            text = stringResource(id = R.string.bl325),
                            color = Color.Black,
                            style = tsBodySm
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .background(black2, RoundedCornerShape(16.dp))
                            .padding(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Same fallback and single-line rule as the first tile, applied to
                        // total_gmv.
                        Text(
                            text = productDetail?.data_overview?.total_gmv?: "0",
                            style = tsBodyMd.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.Bold,
                                fontFamily = gilroyFont
                            ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Text(
                            text = stringResource(id = R.string.bl326),
                            color = Color.Black,
                            style = tsBodySm
                        )
                    }
                }
                // 12dp gap between the two rows of tiles, matching the gap under the header.
                Spacer(modifier = Modifier.height(12.dp))
                Row(modifier = Modifier) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .background(black2, RoundedCornerShape(16.dp))
                            .padding(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Affiliates count, shown as "0" when the overview or field is missing.
                        Text(
                            text = productDetail?.data_overview?.affiliates?: "0",
                            style = tsBodyMd.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.Bold,
                                fontFamily = gilroyFont
                            ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Text(
                            text = stringResource(id = R.string.bl327),
                            color = Color.Black,
                            style = tsBodySm
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .background(black2, RoundedCornerShape(16.dp))
                            .padding(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Shoppable videos count, with the same "0" fallback.
                        Text(
                            text = productDetail?.data_overview?.shoppable_videos?: "0",
                            style = tsBodyMd.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.Bold,
                                fontFamily = gilroyFont
                            ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Text(
                            text = stringResource(id = R.string.bl328),
                            color = Color.Black,
                            style = tsBodySm
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            // Description card with the same margin and inset as the title card; an absent
            // description leaves an empty white card.
            Text(
                text = productDetail?.desc?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(16.dp),
                color = Color.Black,
                style = tsBodySm
            )
            // Bottom gap so the last card does not touch the divider when scrolled to the end.
            Spacer(modifier = Modifier.height(20.dp))
        }
        // Bottom Button
        HorizontalDivider(thickness = 0.5.dp, color = color0D252E.copy(alpha = 0.08f))
        // When the detail or its URL is null, an empty string is passed to openBrowser.
        BiluCornerButton(
            onClick = { context.openBrowser(productDetail?.tiktok_product_url?: "") },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(vertical = 16.dp)
        ) {
            // Button label from resources.
            Text(text = stringResource(id = R.string.bl338))
        }
    }
}

/**
 * LocalContext is not guaranteed to be an Activity (a ContextWrapper, for instance, is not), and
 * in that case back does nothing.
 */
private fun onBack(context: Context) {
    if (context is Activity) {
        context.finish()
    }
}
