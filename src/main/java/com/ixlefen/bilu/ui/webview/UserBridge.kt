/*
 * Adds a getToken call on top of CommonBridge, answered from the getUserToke callback; other
 * method names go to the parent's executeElse.
 */
package com.ixlefen.bilu.ui.webview

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class UserBridge(
    activity: FragmentActivity,
    webView: WebView,
    viewModel: WebViewViewModel,
) : CommonBridge(activity, webView, viewModel) {

    companion object {
        val METHOD_GET_TOKEN = "getToken"
        val BRIDGE_NAME = "bilu_bridge"
    }

    // 获取token
    var getUserToke: (() -> String?)? = null

    override fun executeElse(method: String, args: String): String {
        return when (method) {
            // A null callback, null token or empty token gives the default failure; token abc
            // gives {"err_code":0,"payload":{"token":"abc"}}.
            METHOD_GET_TOKEN -> getUserToke?.invoke()?.takeIf { it.isNotEmpty() }?.let { token ->
                buildSuccess(buildJsonObject {
                    put("token", token)
                })
            } ?: buildFailure()
            else -> super.executeElse(method, args)
        }
    }
}
