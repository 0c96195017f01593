package com.ixlefen.bilu.ui.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.ixlefen.bilu.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Opens the "url" extra in a WebView; pages get the signed-in user's token through UserBridge.
 */
@AndroidEntryPoint
class CommonWebViewActivity : Hilt_CommonWebViewActivity() {

    override val layoutId: Int
        get() = R.layout.activity_common_web_view

    private val viewModel: WebViewViewModel by viewModels()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener { finish() }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                binding.tvTitle.text = title
            }
        }
        val bridge = UserBridge(this, binding.webView, viewModel)
        bridge.getUserToke = { viewModel.getCurrentUserData().token }
        binding.webView.addJavascriptInterface(bridge, UserBridge.BRIDGE_NAME)
        binding.webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
