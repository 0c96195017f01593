package com.ixlefen.bilu.ui.webview

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity

/**
 * The bridge object that pages reach under its name: execute(method, args) answers a method by
 * name with a JSON envelope; a bridge subclass adds its methods in executeElse.
 */
open class CommonBridge(
    activity: FragmentActivity,
    webView: WebView,
    viewModel: WebViewViewModel,
) : BaseBridge(activity, webView, viewModel) {

    @JavascriptInterface
    fun execute(method: String, args: String): String = executeElse(method, args)

    /**
     * A method that no bridge knows is answered with a failure.
     */
    open fun executeElse(method: String, args: String): String = buildFailure(errorMsg = "unknown method $method")
}
