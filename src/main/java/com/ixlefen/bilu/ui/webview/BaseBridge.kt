/*
 * Base for objects answering WebView JavaScript calls; it holds the activity, WebView and view
 * model through weak references, so its getters return null and evaluateJavascript does nothing
 * once those are collected. Reply strings are JSON: err_code 0 with an optional payload, or an
 * err_code with err_msg.
 */
package com.ixlefen.bilu.ui.webview

import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.serializer

/**
 * webView 和原生的桥接基类
 */
abstract class BaseBridge(
    activity: FragmentActivity,
    webView: WebView,
    viewModel: WebViewViewModel,
) {

    private val activityReference = WeakReference(activity)
    private val webViewReference = WeakReference(webView)
    private val viewModelReference = WeakReference(viewModel)

    val myActivity: FragmentActivity?
        get() = activityReference.get()
    val myWebView: WebView?
        get() = webViewReference.get()
    val webViewModel: WebViewViewModel?
        get() = viewModelReference.get()

    fun evaluateJavascript(script: String, callback: ValueCallback<String>? = null) {
        myWebView?.evaluateJavascript(script, callback)
    }

    /**
     * With no result this yields {"err_code":0}; otherwise the element is nested under payload.
     */
    fun buildSuccess(result: JsonElement? = null): String = buildJsonObject {
        put("err_code", 0)
        if (result != null) {
            put("payload", result)
        }
    }.toString()

    /**
     * 直接返回一个正常的数据类
     */
    fun buildDataClassSuccess(result: Any? = null): String = buildJsonObject {
        put("err_code", 0)
        // The payload is the encoded JSON as a string, not a nested object, so a null result gives
        // the string "null".
        put(
            "payload",
            if (result == null) "null" else Json.encodeToString(serializer(result::class.java), result)
        )
    }.toString()

    /**
     * 构建默认错误
     */
    fun buildFailure(errorCode: Int = -1, errorMsg: String = "error"): String =
        buildJsonObject {
            // Defaults give {"err_code":-1,"err_msg":"error"}.
            put("err_code", errorCode)
            put("err_msg", errorMsg)
        }.toString()
}
