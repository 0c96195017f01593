/*
 * Passes the item's url to the view model's image download; a null url becomes an empty string.
 */
package com.ixlefen.bilu.composeui.product

import com.ixlefen.bilu.entity.MaterialListItem
import com.ixlefen.bilu.viewmodel.CommonViewModel

suspend fun downloadMaterialImage(
    model: CommonViewModel,
    item: MaterialListItem
): Boolean {
    val url = item.url ?: ""
    return model.downloadImage(url)
}
