/*
 * Shows the upload dialog and submits the marker by id. It then raises the shared progress state
 * until it reaches 1, hides the dialog, toasts and closes the hosting activity.
 */
package com.ixlefen.bilu.composeui.product

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.ixlefen.bilu.R
import com.ixlefen.bilu.util.toast
import com.ixlefen.bilu.viewmodel.ReviewViewModel
import kotlinx.coroutines.delay

internal suspend fun uploadVideoMarker(
    reviewViewModel: ReviewViewModel,
    id: Int,
    context: Context,
    showUploadDialog: MutableState<Boolean>,
    uploadProgress: MutableFloatState
) {
    showUploadDialog.value = true
    reviewViewModel.submitVideoMaker(id)

    // Simulate upload progress
    while (uploadProgress.floatValue < 1f) {
        // Adding 0.01 every 100 ms from 0 takes about 100 steps, or roughly ten seconds. A value
        // already at or above 1 skips the loop.
        uploadProgress.floatValue = uploadProgress.floatValue + 0.01f
        delay(100)
    }
    showUploadDialog.value = false
    context.toast(context.getString(R.string.bl299))
    // Finishes only when the context is an Activity.
    if (context is Activity) {
        context.finish()
    }
}
