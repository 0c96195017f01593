package com.ixlefen.bilu.composeui.product

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment

import com.ixlefen.bilu.viewmodel.CommonViewModel
import com.ixlefen.bilu.viewmodel.urlFileName

import kotlinx.coroutines.CoroutineScope

import java.io.File
import java.util.Objects

// 获取视频文件
class StepGetVideoFileDownload(
    private val context: Context,
    private val videoUrl: String,
    private val viewModel: CommonViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The media scan runs after downloadVideo returns, and its callback result is discarded.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // For example, ".../v/a.mp4?t=1" gives "a.mp4" in the public Movies folder, which the
        // media scanner indexes (it skips app-private folders such as the cache).
        val videoFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), urlFileName(videoUrl))
        // 异步进行下载
        viewModel.downloadVideo(videoUrl, videoFile)
        // 将视频添加到媒体库
        MediaScannerConnection.scanFile(
            context,
            arrayOf(videoFile.absolutePath),
            null,
            { _, uri -> Objects.toString(uri) }
        )
    }
}
