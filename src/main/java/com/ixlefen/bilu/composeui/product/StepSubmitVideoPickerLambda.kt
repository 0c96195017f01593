package com.ixlefen.bilu.composeui.product

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher

/**
 * The picker's result goes to the launcher's own callback as a Uri that may be null.
 */
internal class StepSubmitVideoPickerLambda(
    private val videoPickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
    ) : Function0<Unit> {
    override fun invoke() {
        videoPickerLauncher.launch("video/*") // 限制视频类型
    }
}
