/*
 * Shows a full-screen, black-backed pager of pictures loaded by URL, starting at the page given by
 * the caller. The title bar counts pages from the pager state. When a product URL is given, a
 * button below the pager hands that URL to DouyinAbilityManager through goToTiktok.
 */
package com.ixlefen.bilu.composeui.common

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import com.ixlefen.bilu.R
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.component.BiluWhiteTitleBar
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.manager.DouyinAbilityManager

@Composable
fun PicturePreviewScreen(modifier: Modifier = Modifier, onBack: () -> Unit = {}, pictures: List<String> = listOf(), index:Int = 0, productUrl: String = "") {
    val context = LocalContext.current

    // The page count is a lambda reading pictures.size, so the pager follows the list's current
    // size.
    val state = rememberPagerState(
        initialPage = index,
        initialPageOffsetFraction = 0f,
        pageCount = { pictures.size }
    )

    Column(
        modifier = modifier
            .background(Color.Black)
            .safeDrawingPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // currentPage is zero-based, so with index 2 and five pictures the title reads "3/5".
        BiluWhiteTitleBar(onBack, "${state.currentPage + 1}/${pictures.size}", color = Color.White)
        // weight(1f) gives the pager all height left after the title bar and the optional button
        // area.
        HorizontalPager(state = state, modifier = Modifier.fillMaxWidth().weight(1f)
        ) { page ->
            AsyncImage(modifier = Modifier
                .fillMaxSize(), model = pictures[page], contentDescription = null)
        }

        // With an empty productUrl, neither the button nor its spacers are shown.
        if (productUrl.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            BiluCornerButton({
                goToTiktok(context, productUrl)
            }, modifier = Modifier.padding(horizontal = 20.dp)) {
                Text(stringResource(R.string.bl338))
            }
            Spacer(Modifier.height(20.dp))
        }

    }
}

/**
 * Passes the URL unchanged to DouyinAbilityManager.
 */
private fun goToTiktok(context : Context, url : String) {
    DouyinAbilityManager.jumpToTiktokProduct(context, url);
}

@Preview(showBackground = true, device = "id:pixel_7_pro")
@Composable
fun PreviewPicturePreview() {
    // The preview shows only the theme with no content, not the screen itself.
    BiluTheme {

    }
}
