/*
 * Builds a four-page swipeable guide and registers it as a navigation destination at GUIDE_ROUTE.
 * guideScreen adds the destination, and GuideRoute reads an AppConfig from a Hilt ViewModel and
 * passes it to GuideScreen. GuideScreen builds the pages, a pager, a bar indicator and a Next
 * button. All three share one PagerState, so the indicator and nextPage always see the page the
 * pager shows. Next on the last page stores a "hasShowGuidePage" flag and then calls toMain.
 */
package com.ixlefen.bilu.composeui.launcher

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black60
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.entity.AppConfig
import com.ixlefen.bilu.entity.emptyAppConfig
import com.ixlefen.bilu.util.saveBoolean
import com.ixlefen.bilu.viewmodel.GuideViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The same constant is used both to register the destination and to navigate to it, so changing it
 * here keeps the two in step.
 */
val GUIDE_ROUTE = "launcher/guide"

/**
 * Lays out one guide page as a vertical stack: top gap, image, title, then description.
 */
@Composable
fun GuidePageItem(guidePage: GuidePage, modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(74.dp))
        // weight(1f, false) caps the image at its share of the leftover height without forcing it
        // to fill that share. On a short screen it can shrink below 300dp instead of pushing the
        // text out of view.
        Image(
            painter = painterResource(id = guidePage.imageId),
            contentDescription = "",
            modifier = Modifier
                .size(300.dp)
                .weight(1f, false),
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            guidePage.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            color = Color.Black,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge.copy(
                fontSize = 30.sp,
                fontWeight = FontWeight.Black,
                fontFamily = gilroyFont
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            guidePage.description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            color = black60,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}


@Composable
fun GuideRoute(
    modifier: Modifier = Modifier,
    toMain: () -> Unit = {},
    onBack: () -> Unit = {},
    viewModel: GuideViewModel = hiltViewModel(),
) {
    // The config is read from the ViewModel on each recomposition and only picks which images the
    // guide shows.
    GuideScreen(modifier = modifier, onBack = onBack, toMain = toMain, appConfig = viewModel.getAppConfig())
}


/**
 * Owns the pager state and the coroutine scope used by nextPage; both are remembered, so they
 * survive recomposition.
 */
@Composable
fun GuideScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    toMain: () -> Unit = {},
    appConfig: AppConfig = emptyAppConfig
) {
    // 物理返回键
    BackHandler(enabled = true, onBack = onBack)
    // The list is rebuilt on every recomposition, which keeps the strings in step with the current
    // resources. When appConfig.isReview is true, the first and third pages swap to other
    // drawables, while the second and fourth pages stay the same.
    val pages = listOf(
        GuidePage(
            if (appConfig.isReview) R.drawable.bg_guide_review_1 else R.drawable.bg_guide_1,
            stringResource(R.string.bl003),
            stringResource(R.string.bl011)
        ),

        GuidePage(
            R.drawable.bg_guide_3,
            stringResource(R.string.bl014),
            stringResource(R.string.bl015)
        ),

        GuidePage(
            if (appConfig.isReview) R.drawable.bg_guide_review_2 else R.drawable.bg_guide_2,
            stringResource(R.string.bl012),
            stringResource(R.string.bl013)
        ),

        GuidePage(
            R.drawable.bg_guide_4,
            stringResource(R.string.bl016),
            stringResource(R.string.bl017)
        ),
    )
    // pageCount is a lambda over pages.size, so it gives 4 here. The indicator and nextPage both
    // depend on this count.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    val coroutineScope = rememberCoroutineScope()
    val context: Context = LocalContext.current
    // The pager takes weight(1f), so it gets whatever height is left after the indicator, the
    // spacers and the 52dp button.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Swipeable Pager
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(0.dp),
            pageSpacing = 0.dp,
            verticalAlignment = Alignment.Top
        ) { page ->
            GuidePageItem(
                guidePage = pages[page],
                modifier = Modifier
                    .fillMaxWidth()
            )
        }
        // 指示器
        HorizontalPagerIndicator(
            pagerState = pagerState,
        )
        Spacer(modifier = Modifier.height(26.dp))
        // 下一个
        BiluCornerButton(
            onClick = {
                nextPage(pagerState, coroutineScope, context, toMain)
            },
            modifier = Modifier
                .size(width = 180.dp, height = 52.dp)
        ) {
            Text(text = "Next")
        }
        Spacer(modifier = Modifier.height(60.dp))
    }
}


/**
 * Moves one page forward, or finishes the guide when already on the last page.
 */
private fun nextPage(
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    context: Context,
    toMain: () -> Unit,
) {
    // With 4 pages, pages 0, 1 and 2 animate to the next page, while page 3 (pageCount - 1) falls
    // to the else branch.
    if (pagerState.currentPage < (pagerState.pageCount - 1)) {
        coroutineScope.launch {
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
    } else {
        // 存储已经显示GuidePage
        coroutineScope.launch {
            // toMain runs only after saveBoolean returns, inside the same coroutine, so the flag
            // is written before navigation leaves the screen.
            saveBoolean(context, "hasShowGuidePage", true)
            toMain()
        }
    }
}


/**
 * Draws one rounded bar per page and colours the bar for currentPage with activeColor. With the
 * defaults and 4 pages, the row is 4 × 14dp + 3 × 4dp = 68dp wide.
 */
@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    activeColor: Color = MaterialTheme.colorScheme.primary,
    inactiveColor: Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.3f),
    width: Dp = 14.dp,
    height: Dp = 4.dp,
    spacing: Dp = 4.dp
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically

    ) {
        // The bars come from pagerState.pageCount, not a separate count, so they always match the
        // pages in the pager.
        repeat(pagerState.pageCount) { page ->
            Box(
                modifier = Modifier
                    .size(width, height)
                    .background(
                        color = if (pagerState.currentPage == page) activeColor else inactiveColor,
                        shape = RoundedCornerShape(3.dp)
                    )
            )
        }
    }
}


/**
 * Renders GuideScreen with its default parameters, so no ViewModel or navigation is needed in the
 * preview.
 */
@Preview(showBackground = true)
@Composable
fun PreviewGuideScreen() {
    BiluTheme {
        GuideScreen()
    }
}

/**
 * Registers the guide destination on the graph and forwards the callbacks to GuideRoute. The
 * caller decides what toMain and onBack do.
 */
fun NavGraphBuilder.guideScreen(
    modifier: Modifier  = Modifier,
    toMain: () -> Unit = {},
    onBack: () -> Unit = {},
) {
    composable(route = GUIDE_ROUTE) {
        GuideRoute(
            modifier = modifier,
            toMain = toMain,
            onBack = onBack,
        )
    }
}
/**
 * Navigates to the route registered by guideScreen. Passing null navOptions uses the default
 * navigation behaviour.
 */
fun NavController.navigateToGuideScreen(
    navOptions: NavOptions? = null,
) {
    this.navigate(GUIDE_ROUTE, navOptions)
}
