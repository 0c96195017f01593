package com.ixlefen.bilu.ui.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.ixlefen.bilu.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Opens the "url" extra in a WebView; pages from that URL's origin get the signed-in user's token
 * through UserBridge.
 */
@AndroidEntryPoint
class CommonWebViewActivity : Hilt_CommonWebViewActivity() {

    override val layoutId: Int
        get() = R.layout.activity_common_web_view

    private val viewModel: WebViewViewModel by viewModels()

    /** The page now shown, set as each page starts; pages reach the bridge from another thread. */
    @Volatile
    private var pageUrl: String? = null

    /** Scheme, host and port: only pages from the opened URL's origin get the token. */
    private fun origin(url: String?) = url?.let { Uri.parse(it) }?.let { "${it.scheme}://${it.host}:${it.port}" }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener { finish() }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        val startUrl = intent.getStringExtra("url") ?: ""
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                pageUrl = url
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                binding.tvTitle.text = title
            }
        }
        val bridge = UserBridge(this, binding.webView, viewModel)
        bridge.getUserToke = { viewModel.getCurrentUserData().token.takeIf { origin(pageUrl) == origin(startUrl) } }
        binding.webView.addJavascriptInterface(bridge, UserBridge.BRIDGE_NAME)
        binding.webView.loadUrl(startUrl)
    }
}
