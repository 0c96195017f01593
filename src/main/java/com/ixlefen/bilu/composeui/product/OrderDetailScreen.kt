/*
 * Shows the detail of one order task and the steps to carry it out. OrderDetailRoute asks
 * CargoDetailViewModel for the detail by id and observes its LiveData. It passes the model and a
 * set of callbacks into OrderDetailScreen, which draws a status banner above a scrolling column of
 * step cards. Download, submit and content-swap actions run in a scope tied to the composition.
 * Each of them builds a helper from the view model and the observed State and calls it at once.
 * Picture taps go through openPicturePreview, which starts PreviewActivity.
 */
package com.ixlefen.bilu.composeui.product

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixlefen.bilu.R
import com.ixlefen.bilu.activity.PreviewActivity
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.theme.colorE72423
import com.ixlefen.bilu.composeui.theme.ColorFB5F7A
import com.ixlefen.bilu.composeui.theme.ColorFD5939
import com.ixlefen.bilu.composeui.theme.ColorFFDF61
import com.ixlefen.bilu.composeui.theme.FAFAFA
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.ui.cargodetail.CargoDetailViewModel
import kotlinx.coroutines.launch
import java.util.ArrayList

@Composable
fun OrderDetailRoute(
    id: Int,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    previewVideo: (String) -> Unit = {},
    copyLink: (String) -> Unit,
    downloadVideo: (String) -> Unit,
    goToTiktok: (String) -> Unit,
    viewModel: CargoDetailViewModel = hiltViewModel(),
) {
    // Because the key is Unit rather than id, the query runs once when the route enters
    // composition and is not repeated on recomposition.
    LaunchedEffect(Unit) {
        viewModel.queryMyCargoDetail(id)
    }
    // The State holder is kept as well as its delegated value, so quitOnBack and the helpers
    // receive the holder itself and not a snapshot of the detail taken during this composition.
    val cargoDetailState = viewModel.cargoDetailLiveData.observeAsState()
    val cargoDetail by cargoDetailState
    // rememberSaveable keeps the text across configuration changes; it stays empty until a detail
    // arrives.
    val recommendContent = rememberSaveable {
        mutableStateOf("")
    }
    // Keyed on the detail, so each new detail overwrites the text with its hashtag content,
    // replacing whatever was shown before; a null detail or null content gives an empty string.
    LaunchedEffect(cargoDetail) {
        recommendContent.value = cargoDetail?.material_hashtag_content ?: ""
    }
    // This scope is cancelled when the route leaves composition, so any download, submit or
    // content load still running is cancelled with it.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Adapts the screen's argument-free callbacks to the route's string callbacks; for example,
    // goToTiktok sends product_url, or an empty string while the detail is still null.
    OrderDetailScreen(
        modifier = modifier,
        onBack = quitOnBack(viewModel, cargoDetailState, onBack),
        copyLink = copyLink,
        downloadVideo = {
            // The material of the ongoing sale is fetched, then handed to downloadVideo.
            coroutineScope.launch {
                OrderDetailRouteVideoDownloader(viewModel, downloadVideo, cargoDetailState)()
            }
        },
        goToTiktok = { goToTiktok(cargoDetail?.product_url ?: "") },
        cargoDetailModel = cargoDetail,
        takeSaleTask = {},
        submit = {
            coroutineScope.launch {
                // The detail is queried again so the screen shows what the server stored.
                OrderDetailRouteSubmitMission(viewModel, it, id, cargoDetailState)()
            }
        },
        previewVideo = previewVideo,
        previewPictures = { picture, index -> openPicturePreview(context, picture, index, cargoDetail?.product_url) },
        recommendContent = recommendContent.value,
        exchangeContent = {
            coroutineScope.launch {
                OrderDetailRouteRecommendLoader(viewModel, cargoDetailState, recommendContent)()
            }
        }
    )
}

/**
 * Opens the pictures in PreviewActivity at index; productUrl is what its TikTok button opens.
 */
internal fun openPicturePreview(context: Context, pictures: List<String>, index: Int, productUrl: String?) {
    val intent = Intent(context, PreviewActivity::class.java)
    intent.putExtra("preview_type","preview_picture")
    // putStringArrayListExtra takes an ArrayList, so the incoming List is copied into one first.
    intent.putStringArrayListExtra("pictures_url", ArrayList(pictures))
    intent.putExtra("picture_index",index)
    // productUrl may be null here, and the null is stored as the extra's value.
    intent.putExtra("product_url",productUrl)
    context.startActivity(intent)
}

@Composable
fun OrderDetailScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    copyLink: (String) -> Unit = {},
    downloadVideo: () -> Unit = {},
    goToTiktok: () -> Unit = {},
    cargoDetailModel: CargoDetailModel? = null,
    takeSaleTask: (CargoDetailModel) -> Unit = {},
    previewVideo: (String) -> Unit = {},
    submit: (String) -> Unit = {},
    previewPictures: (List<String>,Int)->Unit = {_,_->},
    recommendContent: String = "",
    exchangeContent: () -> Unit = {}
) {

    // Remembered so the scroll position survives recomposition; it is not saveable, so it resets
    // if the screen is recreated.
    val scrollState = rememberScrollState()
    Column(
        modifier,
        verticalArrangement = Arrangement.Top
    ) {
        BiluTitleBar(onBack = onBack, title = stringResource(id = R.string.bl137))
        // Only this inner column scrolls, while the title bar above it stays fixed; for status 7
        // the whole content is drawn at 30% opacity, and the top card shows no text for that
        // status.
        Column(
            modifier = Modifier
                .background(FAFAFA)
                .verticalScroll(scrollState)
                .alpha(if (cargoDetailModel?.status == 7) 0.3f else 1f),
            verticalArrangement = Arrangement.Top
        ) {
            // The top card receives the full model and picks its banner text from the status.
            OrderTopCard(
                Modifier.fillMaxWidth(),
                cargoDetailModel,
                takeSaleTask = takeSaleTask
            )
            Spacer(modifier = Modifier.height(20.dp))
            ProductInfoCard(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp), model = cargoDetailModel, previewMedia = previewVideo)
            // The two 16dp spacers together give a 32dp gap below the product card.
            Spacer(modifier = Modifier.height(16.dp))
            Spacer(modifier = Modifier.height(16.dp))
            // A null model or missing list becomes an empty list, so the step card always receives
            // a non-null list.
            val shoot = cargoDetailModel?.add_showcase_img_list ?: emptyList()
            StepViewProduct(
                Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                cargoDetailModel,
                showStep = true,
                imageList = shoot,
                copyLink = copyLink,
                previewPictures = previewPictures,
                goToTiktok = goToTiktok
            )
            Spacer(modifier = Modifier.height(16.dp))
            // downloadVideo is the route's launcher, which fetches the material in a coroutine
            // before handing it on.
            StepGetVideoFile(Modifier.fillMaxWidth().padding(horizontal = 20.dp), downLoadFile = downloadVideo, showStep = true, model = cargoDetailModel)
            Spacer(modifier = Modifier.height(16.dp))
            // recommendContent comes from the route's saved state, not from the model, so a
            // swapped text shows even though the model is unchanged.
            StepCopyContent(Modifier.fillMaxWidth().padding(horizontal = 20.dp), showStep = true, content = recommendContent, exchangeContent = exchangeContent, model = cargoDetailModel)
            Spacer(modifier = Modifier.height(16.dp))
            // Published screenshots; empty until the detail loads.
            val publish = cargoDetailModel?.publish_img_list ?: emptyList()
            StepPostVideo(Modifier.fillMaxWidth().padding(horizontal = 20.dp), pictures = publish, previewPictures = previewPictures)
            Spacer(modifier = Modifier.height(16.dp))
            val copyLinkList = cargoDetailModel?.copy_link_img_list ?: emptyList()
            StepCopyVideoLink(Modifier.fillMaxWidth().padding(horizontal = 20.dp), copyLinkPictures = copyLinkList, previewPictures = previewPictures)
            Spacer(modifier = Modifier.height(16.dp))
            // submit receives the pasted link; the route then queries the detail again, so the
            // banner and steps can move to the next status.
            StepPasteVideoLink(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp), cargoDetailModel, showStep = true, submit=submit)
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
fun OrderTopCard(
    modifier: Modifier = Modifier,
    cargoDetailModel: CargoDetailModel? = null,
    takeSaleTask: (CargoDetailModel) -> Unit = {},
) {
    // A null model counts as status 0, so before the detail loads, the banner shows the reward
    // text with the fallback reward.
    val status = cargoDetailModel?.status ?: 0
    // A gradient needs at least two colors, so the solid color is given twice
    val colors = if (status == 6) {
        listOf(ColorFD5939, ColorFD5939)
    } else {
        listOf(colorE72423, ColorFB5F7A)
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(70.dp)
            .background(Brush.horizontalGradient(colors = colors)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(32.dp))
        // Statuses 0 to 3 show the reward and 4 shows a fixed pair of texts. Status 5 shows the
        // reward in a larger style, and 6 shows verify_reason. Status 7 and any other value show
        // only the padding and, for status 2, the button.
        when (status) {
            0, 1, 2, 3 -> {
                Text(
                    text = stringResource(id = R.string.bl084),
                    color = Color.White,
                    style = MaterialTheme.typography.labelLarge
                )
                Spacer(Modifier.width(6.dp))
                // When reward is null, the number 0 is passed as the format argument. Otherwise
                // the reward is turned into a string first.
                Text(
                    text = stringResource(id = R.string.bl083, cargoDetailModel?.reward?.toString() ?: 0),
                    color = Color.White,
                    style = MaterialTheme.typography.headlineSmall.copy(
                        fontSize = 22.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontStyle = FontStyle.Italic,
                        fontFamily = FontFamily(Font(R.font.gilroy_bold))
                    )
                )
            }

            4 -> {
                Text(
                    text = stringResource(id = R.string.bl059),
                    color = Color.White,
                    style = MaterialTheme.typography.labelLarge
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = stringResource(id = R.string.bl252),
                    color = Color.White,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            5 -> {
                Text(
                    text = stringResource(id = R.string.bl253),
                    color = Color.White,
                    style = MaterialTheme.typography.labelLarge
                )
                Spacer(Modifier.width(6.dp))
                // Here a null reward gives an empty-string argument, so the amount is blank rather
                // than 0.
                Text(
                    text = stringResource(id = R.string.bl083, cargoDetailModel?.reward?.toString() ?: ""),
                    color = Color.White,
                    style = MaterialTheme.typography.headlineMedium.copy(
                        fontWeight = FontWeight.SemiBold,
                        fontStyle = FontStyle.Italic,
                        fontFamily = FontFamily(Font(R.font.gilroy_bold))
                    )
                )
            }

            // Status 6 is also the only case that gets the solid ColorFD5939 background chosen
            // above, and it shows the server's verify_reason beside the label.
            6 -> {
                Text(
                    text = stringResource(id = R.string.bl243),
                    color = Color.White,
                    style = MaterialTheme.typography.labelLarge
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = cargoDetailModel?.verify_reason ?: "",
                    color = Color.White,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            7 -> {}

            else -> {}


        }
        // Takes all leftover width, so the button and the 22dp end padding sit at the right edge.
        Spacer(Modifier.weight(1f))
        // The button exists only for status 2. Since a null model maps to status 0, the model is
        // non-null whenever it shows, and the let below always calls takeSaleTask.
        if (status == 2) {
            FilledTonalButton(
                modifier = Modifier.height(28.dp),
                onClick = { cargoDetailModel?.let { takeSaleTask(it) } },
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = ColorFFDF61,
                    contentColor = Color.Black
                ),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp)
            ) {
                // contentDescription is null, so accessibility services announce only the text
                // next to the icon.
                Icon(
                    painterResource(id = R.drawable.ic_lock),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Text(stringResource(id = R.string.bl124), style = MaterialTheme.typography.labelMedium)
            }
        }
        Spacer(Modifier.width(22.dp))
    }
}

@Preview
@Composable
fun PreviewOrderDetail() {
    BiluTheme {
    }
}
