/*
 * Download status: idle, a progress value, or a success or failure outcome.
 */
package com.ixlefen.bilu.viewmodel

sealed interface DownLoadState {
    object Success : DownLoadState

    object Failed : DownLoadState

    class Progress(val progress: Float) : DownLoadState

    object Idle : DownLoadState
}
