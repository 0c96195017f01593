package com.ixlefen.bilu.viewmodel

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.repository.ICommonRepository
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
    suspend fun downloadImage(url: String): Boolean =
        saveToGallery(url, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg")

    /**
     * Writes the file at url into a MediaStore collection (Android 10+ needs no permission for it).
     */
    private suspend fun saveToGallery(url: String, collection: Uri, mimeType: String): Boolean = runCatching {
        withContext(Dispatchers.IO) {
            val body = commonRepository.downloadFile(url)
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, urlFileName(url))
                put(MediaStore.MediaColumns.MIME_TYPE, body.contentType()?.toString() ?: mimeType)
            }
            val resolver = application.contentResolver
            val uri = checkNotNull(resolver.insert(collection, values))
            checkNotNull(resolver.openOutputStream(uri)).use { out -> body.byteStream().use { it.copyTo(out) } }
        }
    }.isSuccess

    /**
     * Saves the video at url into the gallery's videos: through MediaStore on Android 10+, else
     * into the public Movies folder, handed to the media scanner.
     */
    suspend fun downloadVideoToGallery(context: Context, url: String): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToGallery(url, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4")
        } else {
            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), urlFileName(url))
            asyncDownloadVideo(url, file).also { saved ->
                if (saved) MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
            }
        }
}

/**
 * The file name a URL ends in: the text after the last '/' before any '?', so
 * "https://host/videos/clip.mp4?t=1" gives "clip.mp4".
 */
internal fun urlFileName(url: String) = url.substringBefore('?').substringAfterLast('/')
