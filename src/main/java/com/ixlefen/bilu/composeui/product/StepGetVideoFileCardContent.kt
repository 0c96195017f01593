/*
 * Renders the second step card: a header row with the step icon and title, then either a progress
 * bar or an upload button, and below it a thumbnail of the chosen video once one exists. The
 * instance holds state owned by the caller. It reads progressState to pick between the bar and the
 * button, and bitmapState to decide whether the thumbnail appears. The button starts a permission
 * request through permissionLauncher. Tapping the thumbnail runs setBackClick on coroutineScope,
 * which writes the title, a fresh UploadTask and the next step number into CargoDetailViewModel.
 * Each recomposition of invoke re-reads both states, so updates to them switch the UI between
 * these modes.
 */
package com.ixlefen.bilu.composeui.product

import android.content.Context
import android.graphics.Bitmap
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerWarpButton
import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.ui.cargodetail.CargoDetailViewModel
import kotlinx.coroutines.CoroutineScope

//region 第二步：获取视频文件
class StepGetVideoFileCardContent(
    private val cargoDetailModel: CargoDetailModel?,
    private val progressState: State<Float?>,
    private val permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val bitmapState: MutableState<Bitmap?>,
    private val coroutineScope: CoroutineScope,
    private val cargoDetailViewModel: CargoDetailViewModel,
    private val context: Context,
    private val title: String
) {
    // Content of the step card; cardScope is the Card's ColumnScope
    @Composable
    operator fun invoke(
        cardScope: ColumnScope
    ) {
        // Top gap between the card's previous content and this step's header row.
        Spacer(modifier = Modifier.height(16.dp))
        //-------------------------------------------------第二步-------------------------------------------
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            //图标
            Image(
                painter = painterResource(id = R.drawable.icon_step_2),
                contentDescription = null,
            )

            Spacer(modifier = Modifier.width(4.dp))

            //标题
            Text(
                text = stringResource(R.string.bl092),
                style = MaterialTheme.typography.labelLarge
            )

            // This weighted spacer absorbs the row's free width, which pushes the progress bar or
            // button to the right edge whatever the title's length.
            Spacer(modifier = Modifier.weight(1f))

            //权限申请按钮，由于涉及到灵活的进度的更新，点按按钮和进度条都不是常态，属于交替式
            val _progress = progressState.value
            // The bar shows only while progress is in [0, 1). For example, 0.42 shows the bar,
            // while null, a negative value or 1.0 and above fall through to the button, so the
            // button comes back once the work finishes.
            if (_progress != null && _progress >= 0f && _progress < 1f) {
                // The Box stacks the label text over the bar, and both share the same 140x36 area
                // as the button so the row layout doesn't jump between modes.
                Box(modifier = Modifier) {
                    // The lambda reads the state again at draw time, and the `?: 0f` covers a null
                    // seen there, even though the branch checked for non-null during composition.
                    LinearProgressIndicator(
                        progress = { progressState.value ?: 0f },
                        modifier = Modifier.size(width = 140.dp, height = 36.dp),
                        color = MaterialTheme.colorScheme.primary,
                        trackColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.3f),
                        strokeCap = StrokeCap.Round
                    )
                    // The label is centred over the bar; it is white, so it relies on the bar's
                    // primary colour beneath it.
                    Text(
                        text = stringResource(R.string.bl181),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontWeight = FontWeight.SemiBold,
                        ),
                    )
                }
            } else {
                // The button is enabled only when canDoTask is exactly true, so a null model or a
                // null flag leaves it disabled. The permission results go to whatever callback the
                // launcher was registered with.
                BiluCornerWarpButton(
                    onClick = {
                        // 请求权限
                        permissionLauncher.launch(
                            arrayOf(
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.READ_MEDIA_VIDEO,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.INTERNET
                            )
                        )
                    },
                    modifier = Modifier.size(width = 140.dp, height = 36.dp),
                    enabled = cargoDetailModel?.canDoTask == true,
                    padding = PaddingValues(horizontal = 0.dp, vertical = 8.dp),
                ) {
                    // The icon and text are laid out in the button's content slot, a 20dp white
                    // icon followed by the label.
                    Icon(
                        painter = painterResource(id = R.drawable.icon_cargo_detail_upload),
                        modifier = Modifier.size(20.dp),
                        tint = Color.White,
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(id = R.string.bl100),
                        modifier = Modifier.padding(0.dp, 4.dp),
                        color = Color.White,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontWeight = FontWeight.SemiBold,
                        ),
                    )
                }
            }//if
        }//Row

        //权限申请之后的真正功能-----展示已经选择的视频封面-----------------------------
        val bitmap = bitmapState.value
        // The thumbnail section appears only after bitmapState has been set; while it is null,
        // nothing below the header is drawn apart from the closing spacer.
        if (null != bitmap) {
            // These locals are captured by the click lambda, so it uses the model and title from
            // the composition that built it.
            val _viewModel = cargoDetailViewModel
            val _model = cargoDetailModel
            val name = title

            // This gap separates the thumbnail from the header row.
            Spacer(Modifier.height(24.dp))

            Box(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .clickable(
                        onClick = {

                            setBackClick(coroutineScope) {
                                // The title is passed to the view model before the step advances,
                                // so the next step starts with it already set.
                                cargoDetailViewModel.titleInput(name)
                                // Each tap replaces the upload task with a new object that carries
                                // only the model's iconUrl; with a null model that icon is null.
                                cargoDetailViewModel.uploadTask.value = UploadTask().apply {
                                    iconUrl = _model?.iconUrl
                                }
                                // The new step is one past what getStep returns for this model
                                // with false. For example, if getStep yields 2, step becomes 3.
                                cargoDetailViewModel.step.value = _viewModel.getStep(_model, false) + 1
                            }
                        }
                    ),//Modifier
            ) {
                // Fit keeps the video frame's aspect ratio inside the 111x240 box. The black
                // rounded background fills any letterbox area, the clip rounds the image, and the
                // border, applied last, is drawn on the rounded edge.
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .size(width = 111.dp, height = 240.dp)
                        .background(
                            Color.Black,
                            RoundedCornerShape(12.dp)
                        )
                        .clip(RoundedCornerShape(12.dp))
                        .border(
                            width = 1.dp,
                            color = Color.White.copy(alpha = 0.1f),
                            shape = RoundedCornerShape(12.dp)
                        ),

                    )
                // The play icon is centred in a Box that is sized by the thumbnail, so it sits
                // over the middle of the cover.
                Image(
                    painter = painterResource(id = R.drawable.icon_play_video),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.Center)
                )//播放按钮
            }//Box
        }//if
        // This bottom gap is always added, whether or not the thumbnail is shown.
        Spacer(modifier = Modifier.height(16.dp))
    }//()
}
//endregion
