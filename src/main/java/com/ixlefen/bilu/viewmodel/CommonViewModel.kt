package com.ixlefen.bilu.viewmodel

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.provider.MediaStore
import androidx.compose.runtime.State
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.entity.VideoMarkerDetailData
import com.ixlefen.bilu.repository.ICommonRepository
import com.ixlefen.bilu.util.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Downloads for the preview and task screens, through CommonRepository.downloadFile.
 */
class CommonViewModel(
    private val application: Application,
    private val commonRepository: ICommonRepository,
) : BaseViewModel(application) {

    /**
     * Writes the file at url into file; a failed download throws.
     */
    suspend fun downloadVideo(url: String, file: File) = withContext(Dispatchers.IO) {
        commonRepository.downloadFile(url).byteStream().use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
    }

    /**
     * downloadVideo that reports whether it succeeded instead of throwing.
     */
    suspend fun asyncDownloadVideo(url: String, file: File): Boolean =
        runCatching { downloadVideo(url, file) }.isSuccess

    /**
     * Saves the image at url into the gallery's pictures.
     */
    suspend fun downloadImage(url: String): Boolean = runCatching {
        withContext(Dispatchers.IO) {
            val body = commonRepository.downloadFile(url)
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName(url))
                put(MediaStore.Images.Media.MIME_TYPE, body.contentType()?.toString() ?: "image/jpeg")
            }
            val resolver = application.contentResolver
            val uri = checkNotNull(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))
            checkNotNull(resolver.openOutputStream(uri)).use { out -> body.byteStream().use { it.copyTo(out) } }
        }
    }.isSuccess

    /**
     * Downloads every material of a video-maker task: pictures (type 1) into the gallery, videos
     * (type 2) into the cache and the media scanner. onProgress gets the share done after each.
     */
    suspend fun downloadMaterial(
        context: Context,
        downloadSuccessToast: String,
        videoMarkerDetailData: State<VideoMarkerDetailData?>,
        onProgress: (Float) -> Unit,
    ) {
        val materials = videoMarkerDetailData.value?.material_list ?: return
        materials.forEachIndexed { index, item ->
            val url = item.url ?: ""
            when (item.type) {
                1 -> downloadImage(url)
                2 -> {
                    val file = File(context.cacheDir, fileName(url))
                    if (asyncDownloadVideo(url, file)) {
                        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
                    }
                }
            }
            onProgress((index + 1f) / materials.size)
        }
        context.toast(downloadSuccessToast)
    }

    private fun fileName(url: String) = url.substringAfterLast('/').substringBefore('?')
}
