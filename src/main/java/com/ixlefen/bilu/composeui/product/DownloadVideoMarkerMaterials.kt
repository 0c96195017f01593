package com.ixlefen.bilu.composeui.product

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ixlefen.bilu.entity.VideoMarkerDetailData
import com.ixlefen.bilu.util.toast
import com.ixlefen.bilu.viewmodel.CommonViewModel
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * Starts one async download per material of type 1 or 2 and skips any other type. It then tracks
 * combined progress, and closes the dialog and shows the toast once every task ends.
 */
internal suspend fun CoroutineScope.downloadVideoMarkerMaterials(
    context: Context,
    downloadSuccessToast: String,
    videoMarkerDetailData: State<VideoMarkerDetailData?>,
    commonViewModel: CommonViewModel,
    downloadProgress: MutableFloatState,
    showDownloadDialog: MutableState<Boolean>
) {
    val downloadTasks = mutableListOf<Deferred<Any?>>()
    videoMarkerDetailData.value?.material_list?.let { materialList ->
        materialList.forEach { item ->
            when (item.type) {
                1 -> {
                    downloadTasks.add(
                        async {
                            downloadTypeOneMaterial(commonViewModel, item)
                        }
                    )
                }

                // For example, "dir/v.mp4?t=1" gives "v.mp4". If the name resolves outside the
                // cache dir, this material is skipped.
                2 -> {
                    // File name is the URL part after the '/' and before any query string
                    val cacheFile = fileInside(
                        context.cacheDir,
                        item.url?.let { url -> url.substring(url.indexOf('/') + 1, url.indexOf('?').takeIf { it != -1 } ?: url.length) } ?: ""
                    ) ?: return@forEach
                    downloadTasks.add(
                        async {
                            downloadFileMaterial(commonViewModel, item, cacheFile)
                        }
                    )
                }
            }
        }
    }
    // Trackers start only after every task is added, so each one sees the full list.
    downloadTasks.forEach { deferred ->
        launch {
            deferred.trackDownloadProgress(downloadTasks, downloadProgress)
        }
    }
    try {
        downloadTasks.awaitAll()
    } catch (e: CancellationException) {
        // Cancellation still closes the dialog and shows the toast below
    }
    showDownloadDialog.value = false
    context.toast(downloadSuccessToast)
}

/**
 * Returns the file only when its canonical path stays under base. A name like "../x" gives null.
 */
private fun fileInside(base: File, name: String): File? {
    val file = File(base, name)
    val baseCanonical = base.canonicalFile
    val target = file.canonicalFile
    return if (target.toPath().startsWith(baseCanonical.toPath())) file else null
}
