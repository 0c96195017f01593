/*
 * Declares chat entry points for setup, WebView attachment, opening chat and uploading user
 * details; only userId and username have no defaults.
 */
package com.ixlefen.bilu.manager

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

object SaleSmartlyManager {
    fun init(context: Context) {

    }

    fun initWebView(activity: Activity) {

    }

    fun addWebView(viewGroup: ViewGroup) {

    }

    fun openChat() {

    }

    fun uploadMessage(
        userId: String,
        username: String,
        language: String = "",
        phone: String = "",
        email: String = "",
        desc: String = "",
        labelNames: Array<String> = arrayOf(),
    ) {

    }
}
