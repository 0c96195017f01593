/*
 * Builds a path in the app cache directory from the video URL and asks the system media scanner to
 * index that file. The scan is asynchronous. Its callback runs after this function returns, and
 * the callback's uri is null when the scan fails.
 */
package com.ixlefen.bilu.composeui.product

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import com.ixlefen.bilu.viewmodel.urlFileName

import java.io.File
import java.util.Objects

internal suspend fun downloadFile(context: Context, videoUrl: String) {

    val cacheDir = context.cacheDir // 获取缓存目录

    // The file name comes only from urlFileName(videoUrl). This function does not check whether
    // the file exists.
    val file = File(cacheDir, urlFileName(videoUrl))

    MediaScannerConnection.scanFile(
        context,
        arrayOf(file.absolutePath),
        null
    ) { path, uri: Uri? ->
        Objects.toString(uri)
    }

}
