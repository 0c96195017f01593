/*
 * Holds the product-detail route for a sales task and the step cards of its order page.
 * ProductDetailRoute queries the cargo detail through CargoDetailViewModel, observes its LiveData,
 * and turns each action of OrderDetailScreen into a coroutine in a scope tied to the composition.
 * Those coroutines call helpers such as takeSaleTaskAndRefresh, submitMissionAndRefresh and
 * loadRecommendContent. quitOnBack catches system back while a task is in progress and shows
 * QuitMissionDialog. Each step composable puts its content in the shared white StepCard and leaves
 * the content itself to a matching helper.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.foundation.Image
import com.ixlefen.bilu.manager.AnalyticsManager
import com.ixlefen.bilu.composeui.component.ShadowAlertDialog
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import androidx.compose.runtime.setValue
import androidx.compose.runtime.State
import androidx.compose.material3.TextButton
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.main.productRouteToCargoDetail
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.entity.TakeSaleTaskResult
import com.ixlefen.bilu.ui.cargodetail.CargoDetailViewModel
import kotlinx.coroutines.launch

/**
 * The sales task before and while it is taken (cargo_id): the same page as the order, with the
 * take button, the take-failed dialog and the steps run against the ongoing sale.
 */
@Composable
fun ProductDetailRoute(
    id: Int,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    previewVideo: (String) -> Unit = {},
    copyLink: (String) -> Unit,
    downloadVideo: (String) -> Unit,
    goToTiktok: (String) -> Unit,
    viewModel: CargoDetailViewModel = hiltViewModel(),
) {
    // The effect is keyed on Unit, so the query runs once when the route enters composition and
    // runs again only if the route leaves and comes back.
    LaunchedEffect(Unit) {
        viewModel.queryCargoDetail(id)
    }
    val cargoDetail = viewModel.cargoDetailLiveData.observeAsState()
    // rememberSaveable keeps the hashtag text across configuration changes. It starts empty until
    // the detail arrives.
    val recommendContent = rememberSaveable { mutableStateOf("") }
    // Whenever cargoDetail.value changes, recommendContent is overwritten with the material
    // hashtag text, or "" when that is null, whatever it held before.
    LaunchedEffect(cargoDetail.value) {
        recommendContent.value = cargoDetail.value?.material_hashtag_content ?: ""
    }
    // Both holders go to takeSaleTaskAndRefresh; the dialog's confirm action later reads sale_id
    // from failedTaskInfo.
    val failedTaskInfo = remember { mutableStateOf<TakeSaleTaskResult?>(null) }
    val showTakeMissionFailedDialog = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Confirm closes the dialog and then opens the cargo detail of the failed result's sale_id, or
    // of 0 when there is no result.
    if (showTakeMissionFailedDialog.value) {
        TakeMissionFailedDialog(
            onDismiss = { showTakeMissionFailedDialog.value = false },
            message = stringResource(R.string.bl248),
            onCancelClick = { showTakeMissionFailedDialog.value = false },
            onConfirmClick = {
                showTakeMissionFailedDialog.value = false
                productRouteToCargoDetail(context, failedTaskInfo.value?.sale_id ?: 0)
            },
        )
    }
    // onBack goes through quitOnBack, so the back arrow and system back make the same decision
    // about a task in progress.
    OrderDetailScreen(
        modifier = modifier,
        onBack = quitOnBack(viewModel, cargoDetail, onBack),
        copyLink = copyLink,
        downloadVideo = { scope.launch { OrderDetailRouteVideoDownloader(viewModel, downloadVideo, cargoDetail)() } },
        goToTiktok = { goToTiktok(cargoDetail.value?.product_url ?: "") },
        cargoDetailModel = cargoDetail.value,
        takeSaleTask = { scope.launch { takeSaleTaskAndRefresh(viewModel, id, failedTaskInfo, showTakeMissionFailedDialog) } },
        submit = { scope.launch { submitMissionAndRefresh(viewModel, it, id, cargoDetail) } },
        previewVideo = previewVideo,
        previewPictures = { pictures, index -> openPicturePreview(context, pictures, index, cargoDetail.value?.product_url) },
        recommendContent = recommendContent.value,
        exchangeContent = { scope.launch { loadRecommendContent(viewModel, cargoDetail, recommendContent) } },
    )
}

/**
 * Back from a task in progress asks first: keep the task and go back, or quit it
 * (cancelMissionAndBack, which goes back once the task is cancelled). Returns the back action.
 */
@Composable
internal fun quitOnBack(viewModel: CargoDetailViewModel, cargoDetail: State<CargoDetailModel?>, onBack: () -> Unit): () -> Unit {
    // show is local to this call, so the dialog's visibility stays within the screen that uses the
    // returned back action.
    var show by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // This is recomputed on each recomposition; a null detail counts as not in progress.
    val inProcess = cargoDetail.value?.inProcess == true
    // The handler is enabled only while a task is in progress; otherwise system back goes on to
    // the next handler.
    BackHandler(inProcess) { show = true }
    if (show) {
        // A null reward shows as "0".
        QuitMissionDialog(
            reward = cargoDetail.value?.reward?.toString() ?: "0",
            onDismiss = { show = false },
            onBack = { show = false; onBack() },
            onConfirmClick = { show = false; scope.launch { cancelMissionAndBack(viewModel, onBack, cargoDetail) } },
        )
    }
    // The returned lambda captures inProcess from this composition: it opens the dialog when a
    // task is in progress and goes straight back otherwise.
    return { if (inProcess) show = true else onBack() }
}

/** Leaving a task in progress: the reward it would lose, keep it, or quit it. */
@Composable
fun QuitMissionDialog(reward: String, onDismiss: () -> Unit, onBack: () -> Unit, onConfirmClick: () -> Unit) {
    ShadowAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // Both buttons log an analytics event before they run their callback.
                BiluCornerButton(onClick = {
                    AnalyticsManager.logEvent("转发任务详情_展示返回弹窗_点击返回")
                    onBack()
                }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.keep_task)) }
                TextButton(onClick = {
                    AnalyticsManager.logEvent("转发任务详情_展示返回弹窗_点击取消任务")
                    onConfirmClick()
                }) { Text(stringResource(R.string.bl144)) }
            }
        },
        text = { Row { QuitMissionRewardText(reward) } },
    )
}

/** A step's white card. */
@Composable
private fun StepCard(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    Card(modifier, shape = RoundedCornerShape(16.dp), colors = CardDefaults.cardColors(containerColor = Color.White), content = content)
}

/** The product: its picture, title and price, and the tutorial video. */
@Composable
fun ProductInfoCard(modifier: Modifier = Modifier, model: CargoDetailModel?, previewMedia: (String) -> Unit = {}) {
    StepCard(modifier) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Only the first picture is shown; with no list, AsyncImage receives null.
            AsyncImage(model?.img_list?.firstOrNull(), null, Modifier.size(80.dp).clip(RoundedCornerShape(8.dp)))
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(model?.title.orEmpty(), color = black80, style = MaterialTheme.typography.titleSmall)
                Text(model?.finish_reward.orEmpty(), style = MaterialTheme.typography.bodySmall)
            }
            Text(
                stringResource(R.string.bl086),
                Modifier.clickable { model?.publish_video_file_url?.let(previewMedia) },
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}

/** Step 1: go to the product on TikTok, copy its link. */
@Composable
fun StepViewProduct(
    modifier: Modifier = Modifier,
    model: CargoDetailModel?,
    showStep: Boolean,
    imageList: List<String>,
    copyLink: (String) -> Unit,
    previewPictures: (List<String>, Int) -> Unit,
    goToTiktok: () -> Unit = {},
) {
    StepCard(modifier) {
        // The helper returns a ColumnScope content lambda, which is invoked here with the card's
        // scope; a null link reaches copyLink as "".
        StepViewProductContent(imageList, previewPictures, model, showStep, goToTiktok) { copyLink(it.orEmpty()) }.invoke(this)
    }
}

/** Step 2: download the material video. */
@Composable
fun StepGetVideoFile(modifier: Modifier = Modifier, downLoadFile: () -> Unit, showStep: Boolean, model: CargoDetailModel?) {
    StepCard(modifier) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(R.drawable.icon_step_2), null)
            Spacer(Modifier.width(4.dp))
            Text(stringResource(R.string.bl092), Modifier.weight(1f), style = MaterialTheme.typography.labelLarge)
            // The button works only when the step is shown and the detail says canDoTask is true;
            // a null detail keeps it disabled.
            FilledTonalButton(onClick = downLoadFile, enabled = showStep && model?.canDoTask == true) {
                Text(stringResource(R.string.bl100))
            }
        }
    }
}

/** Step 3: copy the hashtag text, or ask for another. */
@Composable
fun StepCopyContent(modifier: Modifier = Modifier, showStep: Boolean, content: String, exchangeContent: () -> Unit, model: CargoDetailModel?) {
    val context = LocalContext.current
    // The copied message is resolved here during composition and then passed down with the
    // context.
    val copied = stringResource(R.string.copy_success)
    StepCard(modifier) {
        StepCopyCard(content, model, {}, context, copied, exchangeContent)
    }
}

/** Step 4: how to post the video. */
@Composable
fun StepPostVideo(modifier: Modifier = Modifier, pictures: List<String>, previewPictures: (List<String>, Int) -> Unit) {
    // The helper returns a ColumnScope lambda that is applied to the card's column.
    StepCard(modifier) { StepPostVideoColumnContent(pictures, previewPictures).invoke(this) }
}

/** Step 5: how to copy the posted video's link. */
@Composable
fun StepCopyVideoLink(modifier: Modifier = Modifier, copyLinkPictures: List<String>, previewPictures: (List<String>, Int) -> Unit) {
    StepCard(modifier) { StepCopyVideoLinkCardContent(copyLinkPictures, previewPictures) }
}

/** Step 6: paste the posted video's link and submit it. */
@Composable
fun StepPasteVideoLink(modifier: Modifier = Modifier, model: CargoDetailModel?, showStep: Boolean, submit: (String) -> Unit) {
    // Keyed on submit_content, so the field resets to the server value each time that value
    // changes. Typed text otherwise survives recompositions and configuration changes.
    val videoUrl = rememberSaveable(model?.submit_content) { mutableStateOf(model?.submit_content.orEmpty()) }
    StepCard(modifier) {
        StepPasteVideoLinkContent(Modifier.padding(horizontal = 16.dp), model, submit, videoUrl)
    }
}

/** A step's pictures in a row; a tap previews them from the one tapped. */
@Composable
fun Images(modifier: Modifier = Modifier, urls: List<String>, previewPictures: (List<String>, Int) -> Unit) {
    LazyRow(modifier.padding(horizontal = 16.dp)) {
        // The tapped index goes with the whole list, so the preview opens on that picture. Padding
        // comes before clickable, so the 8dp gap after each picture does not respond to taps.
        itemsIndexed(urls) { index, url ->
            AsyncImage(
                url, null,
                Modifier.padding(end = 8.dp).size(90.dp, 160.dp).clip(RoundedCornerShape(8.dp))
                    .clickable { previewPictures(urls, index) }
            )
        }
    }
}
