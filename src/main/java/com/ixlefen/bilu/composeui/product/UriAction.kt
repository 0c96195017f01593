/*
 * Singleton callback taking a Uri, which it ignores, and doing nothing.
 */
package com.ixlefen.bilu.composeui.product

import android.net.Uri

/**
 * 空操作
 */
internal object UriAction : (Uri) -> Unit {
    override fun invoke(it: Uri) {
        /** 空操作*/
    }
}
