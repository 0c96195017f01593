package com.ixlefen.bilu.composeui.product

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ixlefen.bilu.R
import com.ixlefen.bilu.entity.VideoMarkerDetailData
import com.ixlefen.bilu.util.toast
import com.ixlefen.bilu.viewmodel.CommonViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * Starts one async download per material of type 1 or 2 and skips any other type. It then tracks
 * combined progress, and closes the dialog and shows the toast once every task ends: the success
 * toast only when every file was saved.
 */
internal suspend fun CoroutineScope.downloadVideoMarkerMaterials(
    context: Context,
    downloadSuccessToast: String,
    videoMarkerDetailData: State<VideoMarkerDetailData?>,
    commonViewModel: CommonViewModel,
    downloadProgress: MutableFloatState,
    showDownloadDialog: MutableState<Boolean>
) {
    val downloadTasks = arrayListOf<Deferred<Boolean>>()
    videoMarkerDetailData.value?.material_list?.let { materialList ->
        materialList.forEach { item ->
            when (item.type) {
                1 -> {
                    downloadTasks.add(
                        async {
                            downloadMaterialImage(commonViewModel, item)
                        }
                    )
                }

                // Videos go into the gallery's videos.
                2 -> {
                    downloadTasks.add(
                        async {
                            commonViewModel.downloadVideoToGallery(context, item.url ?: "")
                        }
                    )
                }
            }
        }
    }
    // Trackers start only after every task is added, so each one sees the full list.
    downloadTasks.forEach { deferred ->
        launch {
            awaitDownloadProgress(deferred, downloadTasks, downloadProgress)
        }
    }
    val saved = try {
        downloadTasks.awaitAll().all { it }
    } catch (e: CancellationException) {
        // Cancellation still closes the dialog and shows the toast below
        false
    }
    showDownloadDialog.value = false
    context.toast(if (saved) downloadSuccessToast else context.getString(R.string.bl279))
}
