/*
 * Shows a three-step flow for one item fetched by id: download its materials, make a video, then
 * submit one. VideoMarkerDetailRoute loads the data, keeps the dialog flags, progress values and
 * running jobs, and passes them as plain values and callbacks to the stateless VideoMarkerScreen,
 * which lays out the dialogs and the step cards. Download starts in StepDownloadMaterial only
 * after a storage-permission request succeeds; that call reaches the route's downloadMaterial,
 * which opens the download dialog and launches the download job. Upload starts when
 * StepSubmitVideo's picker returns a Uri; the route then launches viewModel.upload, whose
 * callbacks drive the upload dialog and its progress.
 */
package com.ixlefen.bilu.composeui.product

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalTonalElevationEnabled
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.ixlefen.bilu.R
import com.ixlefen.bilu.activity.PreviewActivity
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.component.ShadowDialog
import com.ixlefen.bilu.composeui.main.PermissionDialog
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.FAFAFA
import com.ixlefen.bilu.composeui.theme.black20
import com.ixlefen.bilu.composeui.theme.color3A3A3A
import com.ixlefen.bilu.composeui.theme.colorF03F4A
import com.ixlefen.bilu.composeui.theme.colorFAC3C3
import com.ixlefen.bilu.composeui.theme.colorFEEFEF
import com.ixlefen.bilu.entity.MaterialListItem
import com.ixlefen.bilu.entity.VideoMarkerDetailData
import com.ixlefen.bilu.viewmodel.CommonViewModel
import com.ixlefen.bilu.viewmodel.ReviewViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Job

/**
 * Modal progress dialog for the download job; it asks for back presses and outside taps not to
 * dismiss it, so Cancel is the visible way to close it, and the caller decides what cancelling
 * does.
 */
@Composable
fun DownloadDialog(
    onDismissRequest: () -> Unit = {},
    onCancel: () -> Unit = {},
    progress: Float = 0.0f
) {
    ShadowDialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(20.dp),
                )
                .padding(32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.image_download),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The lambda form reads progress at draw time; a value of 0.5f fills half the track.
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(11.dp),
                color = colorF03F4A,
                trackColor = colorFAC3C3,
                strokeCap = StrokeCap.Round,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.bl300),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(24.dp))
            FilledTonalButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                colors = ButtonColors(
                    containerColor = colorFEEFEF,
                    contentColor = colorF03F4A,
                    disabledContentColor = colorFEEFEF,
                    disabledContainerColor = colorF03F4A,
                ),
                onClick = onCancel,
            ) {
                Text(stringResource(android.R.string.cancel))
            }
        }
    }
}


/**
 * Grid of materials, three per row; each cell has weight 1, so a short last row stretches its
 * cells: 7 items give rows of 3, 3 and 1, and the lone item spans the full width.
 */
@Composable
fun DownloadGuide(
    modifier: Modifier = Modifier,
    items: List<MaterialListItem> = emptyList(),
) {
    val context = LocalContext.current
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // chunked(3) keeps item order and only the last chunk can be shorter.
        items.chunked(3).forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                rowItems.forEach { item ->
                    MaterialItem(
                        modifier = Modifier
                            .weight(1f)
                            .height(208.dp),
                        item = item,
                        previewPictures = {
                            // Only pictures take part in the preview gallery
                            val pictures = items.filter {
                                // Type 1 marks a picture, as in MaterialItem, so videos are left
                                // out of the gallery.
                                it.type == 1
                            }.map {
                                // Null URLs become empty strings so each entry keeps the position
                                // of its picture; the start index is this item's place among
                                // pictures only, e.g. items [video, picA, picB] give [A, B] and
                                // tapping B opens at index 1.
                                it.url ?: ""
                            }
                            openPicturePreview(context, pictures, pictures.indexOf(item.url), null)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Draws one material cell: type 1 is a cropped, clickable picture that hands itself to
 * previewPictures, type 2 is a video cover with a play icon that opens PreviewActivity; a null
 * item or any other type draws nothing.
 */
@Composable
fun MaterialItem(
    modifier: Modifier = Modifier,
    item: MaterialListItem? = null,
    previewPictures: (MaterialListItem) -> Unit = {},
) {
    when {
        // The null check comes first, so item is smart-cast and safe to read inside the branch.
        null != item && item.type == 1 -> {
            val path = item.url
            Box(
                modifier = modifier.clickable {
                    previewPictures.invoke(item)
                },
            ) {
                AsyncImage(
                    model = path,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .border(
                            width = 1.dp,
                            color = black20,
                            shape = RoundedCornerShape(12.dp)
                        ),
                )
            }
        }

        // Video branch; its cover is loaded off the main thread and kept in local state.
        null != item && item.type == 2 -> {
            val title = stringResource(R.string.bl093)
            val coroutineScope = rememberCoroutineScope()
            val context = LocalContext.current
            // Plain remember, so the frame is dropped when the cell leaves composition or the
            // configuration changes, and is extracted again on return.
            var bitmap by remember {
                mutableStateOf(null as Bitmap?)
            }
            LaunchedEffect(key1 = item.url) {
                // Clears the previous cover first, so a reused cell with a new URL shows the
                // placeholder, not the old frame, while loading.
                bitmap = null
                val url = item.url
                if (null != url) {
                    // Runs in the effect, so a URL change or this item leaving composition
                    // cancels an extraction already running.
                    // Grab a frame of the video as its cover
                    bitmap = withContext(Dispatchers.IO) {
                        // A fresh retriever per load; it is released in finally whether extraction
                        // succeeds or throws.
                        val retriever = MediaMetadataRetriever()
                        try {
                            retriever.setDataSource(context, Uri.parse(url))
                            // The no-argument frameAtTime returns a representative frame, or null
                            // if none can be found.
                            retriever.frameAtTime
                        } catch (e: Exception) {
                            // Any failure to open or decode leaves bitmap null, and the
                            // placeholder stays.
                            null
                        } finally {
                            retriever.release()
                        }
                    }
                }
            }
            Box(
                modifier = modifier.clickable {
                    // The click only builds and starts an intent; title is read from resources
                    // during composition, since stringResource can't be called inside the click
                    // lambda.
                    coroutineScope.launch {
                        Intent(context, PreviewActivity::class.java).apply {
                            // PreviewActivity reads these three extras: the preview kind, the
                            // video URL and the title.
                            putExtra("preview_type", "preview_video")
                            putExtra("video_url", item.url)
                            putExtra("title", title)
                        }.also {
                            context.startActivity(it)
                        }
                    }
                },
            ) {
                Image(
                    bitmap = (bitmap ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)).asImageBitmap(),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = modifier
                        .fillMaxWidth()
                        .background(Color.Black, RoundedCornerShape(12.dp))
                        .clip(RoundedCornerShape(12.dp))
                        .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(12.dp))
                )
                // Centred over the cover by the Box scope's align.
                Image(
                    painter = painterResource(R.drawable.icon_play_video),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    }
}

/**
 * Design-time preview of the download dialog at zero progress.
 */
@Composable
@Preview
fun PreviewDownloadDialog() {
    BiluTheme {
        DownloadDialog()
    }
}

/**
 * Renders the full screen with all defaults: no data, both dialogs hidden and no-op callbacks.
 */
@Composable
fun PreviewVideoMarkerDetail() {
    BiluTheme {
        VideoMarkerScreen()
    }
}

/**
 * First step card, which owns the permission flow: its content receives the launcher, a result
 * where every permission is granted runs downloadMaterial, and any denial opens PermissionDialog,
 * which can send the user to the app's system settings page.
 */
@Composable
fun StepDownloadMaterial(
    modifier: Modifier = Modifier,
    downloadMaterial: () -> Unit = {},
    videoMarkerDetailData: VideoMarkerDetailData? = null,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    
    // 定义常量字符串
    val downloadFailed = stringResource(R.string.bl279)
    val downloadSuccess = stringResource(R.string.bl280)
    // rememberSaveable keeps the denial dialog open across configuration changes.
    var showDialog by rememberSaveable {
        mutableStateOf(false)
    }
    
    // 统一的下载文件方法
    fun downloadFile(url: String) {
        coroutineScope.launch {
        }
    }
    
    // 申请权限
    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val authorized = permissions.values.all { bool -> bool }
            if (authorized) {
                // downloadMaterial runs in this card's scope; in the route it only sets state and
                // launches its own job in the route's scope.
                coroutineScope.launch {
                    downloadMaterial.invoke()
                }
            } else {
                // Any denied permission shows the rationale dialog instead of starting the
                // download.
                showDialog = true
            }
        }

    // 统一的权限申请方法
    fun requestPermission() {
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
    }
    // 授权弹窗
    if (showDialog) {
        // Confirm closes the dialog before leaving the app, so it is not showing on return.
        PermissionDialog(
            onDismiss = { showDialog = false },
            onConfirmClick = {
                showDialog = false
                // 跳转至系统设置授权页
                context.startActivity(Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.packageName, null)
                ))
            }
        )
    }
    // Turning off tonal elevation keeps the card's white container from being tinted by the
    // surface colour; the same wrapper is used by all three step cards.
    CompositionLocalProvider(LocalTonalElevationEnabled provides false) {
        Card(
            modifier = modifier,
            colors = CardDefaults.cardColors().copy(
                containerColor = Color.White,
                contentColor = color3A3A3A,
            ),
            elevation = CardDefaults.cardElevation(0.dp),
            content = { StepDownloadMaterialContent(videoMarkerDetailData, permissionLauncher) }
        )
    }
}

/**
 * Second step card: only a step icon and a label, with no actions.
 */
@Composable
fun StepMakeVideo(modifier: Modifier = Modifier) {
    CompositionLocalProvider(LocalTonalElevationEnabled provides false) {
        Card(
            modifier = modifier,
            colors = CardDefaults.cardColors().copy(
                containerColor = Color.White,
                contentColor = color3A3A3A,
            ),
            elevation = CardDefaults.cardElevation(0.dp),
            content = {
                Spacer(modifier = Modifier.height(16.dp))
                Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(id = R.drawable.icon_step_2), contentDescription = null)
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(text = stringResource(R.string.bl293), style = MaterialTheme.typography.labelLarge)
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        )
    }
}

/**
 * Third step card; its content receives the picker launcher and decides when to open it and which
 * content type to ask for.
 */
@Composable
fun StepSubmitVideo(
    modifier: Modifier = Modifier,
    onVideoSelected: (Uri) -> Unit = {},
) {
    val videoPickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let {
            onVideoSelected.invoke(it)
        }
    }

    CompositionLocalProvider(LocalTonalElevationEnabled provides false) {
        Card(
            modifier = modifier,
            colors = CardDefaults.cardColors().copy(
                containerColor = Color.White,
                contentColor = color3A3A3A,
            ),
            elevation = CardDefaults.cardElevation(0.dp),
            content = { StepSubmitVideoContent(videoPickerLauncher) }
        )
    }
}

/**
 * Same layout and dismissal rules as DownloadDialog, with the upload image and text; the route
 * shows it during upload.
 */
@Composable
fun UploadDialog(
    onDismissRequest: () -> Unit = {},
    onCancel: () -> Unit = {},
    progress: Float = 0.0f
) {
    ShadowDialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(20.dp),
                )
                .padding(32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.image_upload),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.height(16.dp))
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(11.dp),
                color = colorF03F4A,
                trackColor = colorFAC3C3,
                strokeCap = StrokeCap.Round,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.bl298),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(24.dp))
            FilledTonalButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                colors = ButtonColors(
                    containerColor = colorFEEFEF,
                    contentColor = colorF03F4A,
                    disabledContentColor = colorFEEFEF,
                    disabledContainerColor = colorF03F4A,
                ),
                onClick = onCancel,
            ) {
                Text(stringResource(android.R.string.cancel))
            }
        }
    }
}

/**
 * Stateful entry point for one id; every flag, progress value and job here is plain remember
 * state, so it resets on configuration change.
 */
@Composable
fun VideoMarkerDetailRoute(
    id: Int,
    modifier: Modifier = Modifier,
    viewModel: ReviewViewModel = hiltViewModel(),
    commonViewModel: CommonViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Keyed on Unit, so the fetch runs once when the route enters composition; a new id passed
    // while it stays composed does not fetch again.
    LaunchedEffect(Unit) {
        viewModel.getVideoMakerDetail(id)
    }
    // The State holder itself is kept as well as its delegated value because
    // downloadVideoMarkerMaterials takes the holder, not a snapshot of the data.
    val videoMarkerDetailState = viewModel.videoMarkerDetail.observeAsState()
    val videoMarkerDetailData by videoMarkerDetailState
    // Kept as a holder for the same reason: the download helper receives it and the dialog flag it
    // controls.
    val showDownloadDialogState = remember {
        mutableStateOf(false)
    }
    var showDownloadDialog by showDownloadDialogState
    var showUploadDialog by remember {
        mutableStateOf(false)
    }
    // Progress runs from 0f to 1f as a float state, passed to the helper as a holder as well.
    val downloadProgressState = remember {
        mutableFloatStateOf(0f)
    }
    var downloadProgress by downloadProgressState
    var uploadProgress by remember {
        mutableFloatStateOf(0f)
    }
    val scope = rememberCoroutineScope()
    // Read during composition because stringResource can't be called from the coroutine that needs
    // it.
    val downloadSuccessToast = stringResource(R.string.bl297)
    // Only the latest job of each kind is held; a second start replaces the reference, and Cancel
    // then stops only the newer job.
    var currentDownloadJob by remember { mutableStateOf<Job?>(null) }
    var currentUploadJob by remember { mutableStateOf<Job?>(null) }
    // Cancel hides the dialog, resets progress to 0 and cancels the job, while dismiss only hides
    // the dialog and leaves the job and its progress as they are; onBack finishes the host only
    // when the context is an Activity.
    VideoMarkerScreen(
        modifier = modifier,
        onBack = {
            when (context) {
                is Activity -> context.finish()
                else -> {}
            }
        },
        showDownloadDialog = showDownloadDialog,
        downloadCancel = {
            showDownloadDialog = false
            downloadProgress = 0f
            currentDownloadJob?.cancel()
        },
        downloadDismiss = {
            showDownloadDialog = false
        },
        downloadProgress = downloadProgress,
        downloadMaterial = {
            showDownloadDialog = true
            currentDownloadJob = scope.launch {
                // Each finished file adds its share to the progress; the dialog closes at the end.
                downloadVideoMarkerMaterials(
                    context, downloadSuccessToast, videoMarkerDetailState, commonViewModel,
                    downloadProgressState, showDownloadDialogState
                )
            }
        },
        onVideoSelected = {
            currentUploadJob = scope.launch {
                // onProgress writes uploadProgress and the trailing callback sets
                // showUploadDialog, so the view model decides when the upload dialog opens and
                // closes.
                viewModel.upload(id, it, context, onProgress = { progress ->
                    uploadProgress = progress
                }) { show ->
                    showUploadDialog = show
                }
            }
        },
        videoMarkerDetailData = videoMarkerDetailData,
        showUploadDialog = showUploadDialog,
        uploadProgress = uploadProgress,
        uploadCancel = {
            showUploadDialog = false
            uploadProgress = 0f
            currentUploadJob?.cancel()  // 取消上传
        },
        uploadDismiss = {
            showUploadDialog = false
        }
    )
}

/**
 * Stateless layout: every value comes from the caller and every action is sent back through a
 * callback, so previews can call it with defaults.
 */
@Composable
fun VideoMarkerScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    showDownloadDialog: Boolean = false,
    downloadCancel: () -> Unit = {},
    downloadDismiss: () -> Unit = {},
    downloadProgress: Float = 0f,
    downloadMaterial: () -> Unit = {},
    onVideoSelected: (Uri) -> Unit = {},
    videoMarkerDetailData: VideoMarkerDetailData? = null,
    showUploadDialog: Boolean = false,
    uploadProgress: Float = 0f,
    uploadCancel: () -> Unit = {},
    uploadDismiss: () -> Unit = {}
) {
    // The two dialogs are checked separately, so both would be composed if both flags were true.
    if (showDownloadDialog) {
        DownloadDialog(
            onDismissRequest = downloadDismiss,
            onCancel = downloadCancel,
            progress = downloadProgress
        )
    }
    // Shown while the route's upload callback keeps showUploadDialog true.
    if (showUploadDialog) {
        UploadDialog(
            onDismissRequest = uploadDismiss,
            onCancel = uploadCancel,
            progress = uploadProgress
        )
    }
    val scrollState = rememberScrollState()
    // safeDrawingPadding keeps the title bar and the cards clear of system bars and cutouts.
    Column(
        modifier = modifier
            .background(FAFAFA)
            .safeDrawingPadding(),
        verticalArrangement = Arrangement.Top,
    ) {
        BiluTitleBar(
            onBack = onBack,
            title = stringResource(R.string.bl137),
            backgroundColor = FAFAFA
        )
        // Only this inner column scrolls, so the title bar stays fixed above the step cards.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState), // 添加垂直滚动
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            // Receives downloadMaterial unchanged; the permission request in this card is what
            // gates it.
            StepDownloadMaterial(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                downloadMaterial = downloadMaterial,
                videoMarkerDetailData = videoMarkerDetailData
            )
            Spacer(modifier = Modifier.height(16.dp))

            StepMakeVideo(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))

            // Receives the picked Uri and sends it straight up to the route's upload handler.
            StepSubmitVideo(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                onVideoSelected = onVideoSelected
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
