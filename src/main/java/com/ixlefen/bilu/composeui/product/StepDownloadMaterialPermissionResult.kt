/*
 * Calls the given download callback exactly once. The function never suspends on its own.
 */
package com.ixlefen.bilu.composeui.product

internal suspend fun stepDownloadMaterialPermissionResult(
    downloadMaterial: () -> Unit,
) {
    downloadMaterial()
}
