package com.ixlefen.bilu.composeui.product

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri

import java.io.File
import java.util.Objects

internal suspend fun downloadFile(context: Context, videoUrl: String) {

    val cacheDir = context.cacheDir // 获取缓存目录

    // Takes the text after the last '/' before the first '?' up to that '?', so
    // "https://host/videos/clip.mp4?t=1" becomes "clip.mp4".
    val name = videoUrl.substring(
        videoUrl.substringBefore('?').lastIndexOf('/') + 1,
        if (videoUrl.indexOf('?') == -1) videoUrl.length else videoUrl.indexOf('?')
    )
    val file = File(cacheDir, name)

    // A null MIME type lets the scanner go by the file extension.
    MediaScannerConnection.scanFile(
        context,
        arrayOf(file.absolutePath),
        null
    ) { path, uri: Uri? ->
        Objects.toString(uri)
    }

}
