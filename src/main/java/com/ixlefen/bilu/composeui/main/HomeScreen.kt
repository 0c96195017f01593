/*
 * Builds the home page of the Compose navigation graph and wires it to the view model. HomeRoute
 * asks ReviewViewModel to load data, observes its four LiveData lists, swaps any null for an empty
 * list and passes the lists to the stateless HomeScreen. HomeScreen draws one vertically scrolling
 * column: a gradient header, a row of four entry tiles, and four titled sections (products,
 * creators, live, videos), each with a "more" link. Each tile and the matching "more" link call
 * the same navigation callback. The scroll position also sets the window's status bar colour.
 * homeScreen registers the page under HOME_ROUTE, and navigateToHome opens it.
 */
package com.ixlefen.bilu.composeui.main

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black60
import com.ixlefen.bilu.composeui.theme.colorEA2D30
import com.ixlefen.bilu.composeui.theme.colorF95971
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.entity.CreatorModel
import com.ixlefen.bilu.entity.LiveModel
import com.ixlefen.bilu.entity.ProductModel
import com.ixlefen.bilu.entity.VideoModel
import com.ixlefen.bilu.viewmodel.ReviewViewModel
import androidx.compose.runtime.LaunchedEffect

/**
 * Both homeScreen and navigateToHome use this route string, so changing it here keeps registration
 * and navigation in step.
 */
const val HOME_ROUTE = "main/home"

/**
 * Row of four equal entry tiles, in the order product, creator, live, video; HomeScreen passes the
 * four callbacks by position in this same order, so reordering the parameters silently rewires the
 * tiles.
 */
@Composable
fun ClassificationCard(
    modifier: Modifier = Modifier,
    toProduct: () -> Unit = {},
    toCreator: () -> Unit = {},
    toLive: () -> Unit = {},
    toVideo: () -> Unit = {},
) {
    // Each tile has weight 1 with 22dp gaps, so on a 360dp-wide row with no padding each tile gets
    // (360 - 3*22) / 4 = 73.5dp.
    Row(
        horizontalArrangement = Arrangement.spacedBy(22.dp), modifier = modifier
    ) {
        // Clicks are caught by the whole column, so the icon, the spacer and the label all trigger
        // the callback.
        Column(
            modifier = Modifier
                .weight(1F)
                .clickable {
                    toProduct()
                }, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.image_product_rankings),
                contentDescription = "",
                modifier = Modifier.size(58.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.bl303),
                style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold),
                textAlign = TextAlign.Center
            )
        }
        Column(
            modifier = Modifier
                .weight(1F)
                .clickable {
                    toCreator()
                }, horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(R.drawable.image_influencer_charts),
                contentDescription = "",
                modifier = Modifier.size(58.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.bl304),
                style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold),
                textAlign = TextAlign.Center
            )
        }
        Column(
            modifier = Modifier
                .weight(1F)
                .clickable {
                    toLive()
                }, horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(R.drawable.image_live_stream),
                contentDescription = "",
                modifier = Modifier.size(58.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.bl305),
                style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold),
                textAlign = TextAlign.Center
            )
        }
        Column(
            modifier = Modifier
                .weight(1F)
                .clickable {
                    toVideo()
                }, horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(R.drawable.image_video_rankings),
                contentDescription = "",
                modifier = Modifier.size(58.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.bl306),
                style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Creator section: a one-line title, a tappable "more" row on the right, then one CreatorItem per
 * list entry; an empty list leaves only the header and the 8dp spacer.
 */
@Composable
fun ClassificationCreator(
    modifier: Modifier = Modifier,
    moreClick: () -> Unit = {},
    creatorList: List<CreatorModel> = emptyList(),
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 lets the title take the width left after the "more" row is measured, and a
            // long title is cut with an ellipsis instead of pushing the link off screen.
            Text(
                text = stringResource(R.string.bl309),
                modifier = Modifier.weight(1F),
                style = MaterialTheme.typography.titleMedium.copy(
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    fontFamily = gilroyFont
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The clickable area covers both the label and the arrow icon, not the title.
            Row(
                modifier = Modifier.clickable {
                    moreClick()
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.bl308),
                    color = black60,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.width(2.dp))
                Image(
                    painter = painterResource(id = R.drawable.icon_right_arrow_home),
                    contentDescription = ""
                )
            }
        }
        // A single 8dp gap sits between the header and the first item; items here get no spacing
        // of their own, unlike the product and video sections.
        Spacer(modifier = Modifier.height(8.dp))
        creatorList.forEach { creator ->
            CreatorItem(model = creator)
        }
    }
}

/**
 * Live section with the same header layout as the creator section, listing one LiveItem per entry
 * and showing only the header when the list is empty.
 */
@Composable
fun ClassificationLive(
    modifier: Modifier = Modifier,
    moreClick: () -> Unit = {},
    liveList: List<LiveModel> = emptyList(),
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.bl310),
                modifier = Modifier.weight(1F),
                style = MaterialTheme.typography.titleMedium.copy(
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    fontFamily = gilroyFont
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Row(
                modifier = Modifier.clickable {
                    moreClick()
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.bl308),
                    color = black60,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.width(2.dp))
                Image(
                    painter = painterResource(id = R.drawable.icon_right_arrow_home),
                    contentDescription = ""
                )
            }
        }
        // As in the creator section, only one 8dp gap separates the header from the items, and
        // LiveItems are stacked with no gap between them.
        Spacer(modifier = Modifier.height(8.dp))
        liveList.forEach { live ->
            LiveItem(liveModel = live)
        }
    }
}

/**
 * Product section; its parameters are ordered (modifier, list, callback), unlike the other
 * sections' (modifier, callback, list), and HomeScreen calls it positionally, so the order must
 * stay matched to that call.
 */
@Composable
fun ClassificationProduct(
    modifier: Modifier = Modifier,
    productList: List<ProductModel> = emptyList(),
    moreClick: () -> Unit = {},
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.bl307),
                modifier = Modifier.weight(1F),
                style = MaterialTheme.typography.titleMedium.copy(
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    fontFamily = gilroyFont
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Row(
                modifier = Modifier.clickable {
                    moreClick()
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.bl308),
                    color = black60,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.width(2.dp))
                Image(
                    painter = painterResource(id = R.drawable.icon_right_arrow_home),
                    contentDescription = ""
                )
            }
        }
        // A 20dp spacer is placed before every product, so it also separates the header from the
        // first item: three products give three 20dp gaps in total.
        productList.forEach { product ->
            Spacer(modifier = Modifier.height(20.dp))
            ProductItem(model = product)
        }
    }
}

/**
 * Video section, same header layout as the others, with the same parameter order as the creator
 * and live sections.
 */
@Composable
fun ClassificationVideo(
    modifier: Modifier = Modifier,
    moreClick: () -> Unit = {},
    videoList: List<VideoModel> = emptyList(),
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.bl311),
                modifier = Modifier.weight(1F),
                style = MaterialTheme.typography.titleMedium.copy(
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    fontFamily = gilroyFont
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Row(
                modifier = Modifier.clickable {
                    moreClick()
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.bl308),
                    color = black60,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.width(2.dp))
                Image(
                    painter = painterResource(id = R.drawable.icon_right_arrow_home),
                    contentDescription = ""
                )
            }
        }
        // As in the product section, each video is preceded by its own 20dp spacer, and an empty
        // list adds no spacing below the header.
        videoList.forEach { video ->
            Spacer(modifier = Modifier.height(20.dp))
            VideoItem(model = video)
        }
    }
}

/**
 * Stateful entry point: gets the view model from Hilt, starts the data load, and turns the
 * LiveData lists into plain lists for HomeScreen.
 */
@Composable
fun HomeRoute(
    modifier: Modifier = Modifier,
    toProduct: () -> Unit = {},
    toCreator: () -> Unit = {},
    toLive: () -> Unit = {},
    toVideo: () -> Unit = {},
    viewModel: ReviewViewModel = hiltViewModel(),
) {
    // Keyed on Unit, so the load runs when HomeRoute enters composition and is not repeated on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.homeGetData()
    }
    // observeAsState gives null until the LiveData holds a value, and a new value triggers
    // recomposition of this function.
    val homeProductListData by viewModel.homeProductList.observeAsState()
    val homeCreatorListData by viewModel.homeCreatorList.observeAsState()
    val homeLiveListData by viewModel.homeLiveList.observeAsState()
    val homeVideoListData by viewModel.homeVideoList.observeAsState()
    // A null list becomes an empty list here, so before data arrives every section shows just its
    // header and HomeScreen never handles nulls.
    HomeScreen(
        modifier = modifier,
        toProduct = toProduct,
        toLive = toLive,
        toVideo = toVideo,
        toCreator = toCreator,
        productList = homeProductListData ?: emptyList(),
        creatorList = homeCreatorListData ?: emptyList(),
        liveList = homeLiveListData ?: emptyList(),
        videoList = homeVideoListData ?: emptyList()
    )
}

/**
 * Stateless page layout: all data and navigation come in as parameters, and the only state it owns
 * is the scroll position, which drives the status bar colour.
 */
@Composable
fun HomeScreen(
    modifier: Modifier = Modifier,
    toProduct: () -> Unit = {},
    toCreator: () -> Unit = {},
    toLive: () -> Unit = {},
    toVideo: () -> Unit = {},
    productList: List<ProductModel> = listOf(),
    creatorList: List<CreatorModel> = listOf(),
    liveList: List<LiveModel> = listOf(),
    videoList: List<VideoModel> = listOf(),
) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    // The status bar's top inset in pixels converted to dp; the header adds it to its height so
    // the gradient reaches the top of the screen behind the status bar.
    val statusBarHeight = with(density) {
        WindowInsets.statusBars.getTop(density).toDp()
    }

    // The status bar turns white once the content has scrolled past 10dp
    val scrollThreshold = with(density) { 10.dp.toPx() }
    // derivedStateOf makes readers of isScrolled recompose only when the boolean flips, not on
    // every scrolled pixel; with density 3 the threshold is 30px, so an offset of 31px gives true.
    val isScrolled by remember {
        derivedStateOf {
            scrollState.value > scrollThreshold
        }
    }
    // White once scrolled, transparent at the top so the gradient header shows through the status
    // bar.
    val statusBarBgColor = if (isScrolled) Color.White else Color.Transparent

    // Runs after every successful composition, so each flip of isScrolled is written to the
    // window; the safe casts make it do nothing when the context is not an Activity.
    SideEffect {
        val activity = context as? Activity
        activity?.window?.statusBarColor = statusBarBgColor.toArgb()
    }

    // Sets a transparent status bar once when the screen enters composition; onDispose is empty,
    // so the colour last set stays on the window after the screen leaves.
    DisposableEffect(Unit) {
        val activity = context as? Activity
        activity?.window?.statusBarColor = Color.Transparent.toArgb()
        onDispose { }
    }

    // The scroll modifier sits on the outer column, so the header scrolls with the content, and
    // scrollState is the value isScrolled reads.
    Column(modifier = modifier.verticalScroll(scrollState)) {
        // Header height is 143dp plus the inset, e.g. a 24dp status bar gives 167dp, with a
        // two-colour linear gradient behind it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(143.dp + statusBarHeight)
                .background(
                    Brush.linearGradient(
                        listOf(
                            colorEA2D30,
                            colorF95971
                        )
                    )
                )
        ) {
            // Drawn at the top-right corner with no inset padding, so this background image also
            // sits under the status bar.
            Image(
                modifier = Modifier.align(Alignment.TopEnd),
                painter = painterResource(R.drawable.bg_home_top),
                contentDescription = ""
            )
            // safeDrawingPadding comes before the fixed padding, so the logo is first moved clear
            // of system bars and cutouts and then offset another 17dp down and 20dp in from the
            // end.
            Image(
                modifier = Modifier.align(Alignment.TopEnd).safeDrawingPadding().padding(top = 17.dp, end = 20.dp),
                painter = painterResource(R.drawable.icon_home_top_logo),
                contentDescription = ""
            )
            // The title uses the same inset-then-padding order, and the 50dp end padding keeps it
            // from reaching the logo at the top-right corner.
            Text(
                text = stringResource(R.string.bl302),
                modifier = Modifier
                    .safeDrawingPadding()
                    .padding(
                        start = 27.dp,
                        top = 20.dp,
                        end = 50.dp
                    ), style = MaterialTheme.typography.headlineMedium.copy(
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = gilroyFont
                )
            )
        }
        // Body column with the theme background colour, so the area below the header is not shown
        // in the gradient.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // Arguments are positional; the four callbacks must follow ClassificationCard's order
            // of product, creator, live, video.
            ClassificationCard(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp), toProduct, toCreator, toLive, toVideo
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The list is passed before the callback because ClassificationProduct's parameter
            // order differs from the other sections.
            ClassificationProduct(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp), productList, toProduct
            )
            Spacer(modifier = Modifier.height(26.dp))
            // Uses the same toCreator callback as the creator tile, so the tile and this section's
            // "more" link go to the same place.
            ClassificationCreator(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp), toCreator, creatorList
            )
            Spacer(modifier = Modifier.height(24.dp))
            ClassificationLive(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp), toLive, liveList
            )
            Spacer(modifier = Modifier.height(24.dp))
            ClassificationVideo(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp), toVideo, videoList
            )
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}

@Preview
@Composable
fun HomeScreenPreview() {
    BiluTheme {

    }
}

/**
 * Registers the home destination; the modifier and the four callbacks are captured here and passed
 * to HomeRoute each time the destination is composed.
 */
fun NavGraphBuilder.homeScreen(
    modifier: Modifier = Modifier,
    toProduct: () -> Unit = {},
    toCreator: () -> Unit = {},
    toLive: () -> Unit = {},
    toVideo: () -> Unit = {},
) {
    // HomeRoute's view model parameter is left at its default, so hiltViewModel() supplies it for
    // this destination.
    composable(HOME_ROUTE) {
        HomeRoute(modifier, toProduct, toCreator, toLive, toVideo)
    }
}

/**
 * Navigates to the route registered by homeScreen; the caller's navOptions control back stack
 * behaviour such as popping or single-top.
 */
fun NavController.navigateToHome(navOptions: NavOptions) {
    navigate(HOME_ROUTE, navOptions)
}
