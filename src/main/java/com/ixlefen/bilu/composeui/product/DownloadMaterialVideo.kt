/*
 * Downloads the item's video into the given file through the view model and returns its Boolean
 * result; a null url becomes an empty string.
 */
package com.ixlefen.bilu.composeui.product

import com.ixlefen.bilu.entity.MaterialListItem
import com.ixlefen.bilu.viewmodel.CommonViewModel
import java.io.File

suspend fun downloadMaterialVideo(
    model: CommonViewModel,
    item: MaterialListItem,
    targetVideoFile: File
): Boolean {
    val url = item.url ?: ""
    return model.asyncDownloadVideo(url, targetVideoFile)
}
