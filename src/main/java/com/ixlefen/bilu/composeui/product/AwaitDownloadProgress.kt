/*
 * Waits on one download and, unless it is cancelled, adds its 1/all.size share to the shared
 * progress, whether the download returned true or false.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.runtime.MutableFloatState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

suspend fun awaitDownloadProgress(
    await: Deferred<Boolean>,
    all: ArrayList<Deferred<Boolean>>,
    downloadProgress: MutableFloatState
) {
    try {
        await.await()
    } catch (e: CancellationException) {
        return
    }
    try {
        // With four downloads, each adds 0.25, so the progress reaches 1f.
        downloadProgress.floatValue += 1f / all.size
    } catch (e: CancellationException) {
        // 已取消，忽略
    }
}
