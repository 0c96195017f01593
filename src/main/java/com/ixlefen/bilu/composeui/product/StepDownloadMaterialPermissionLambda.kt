package com.ixlefen.bilu.composeui.product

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
