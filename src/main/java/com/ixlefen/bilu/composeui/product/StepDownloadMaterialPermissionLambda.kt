package com.ixlefen.bilu.composeui.product

import android.Manifest
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher

/**
 * Wraps the launcher so the permission request can be passed as a plain callback.
 */
internal class StepDownloadMaterialPermissionLambda(
    private val permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
) : Function0<Unit> {
    override fun invoke() {
        stepDownloadMaterialRequestPermission(permissionLauncher)
    }
}

/**
 * Asks for storage access before the materials are saved. Android 10+ adds to the gallery through
 * MediaStore without it (and 13+ never grants it), so nothing is asked there and the launcher
 * answers at once with every permission granted.
 */
internal fun stepDownloadMaterialRequestPermission(
    permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
) = permissionLauncher.launch(
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) emptyArray()
    else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
)
