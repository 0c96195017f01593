/*
 * Activity that runs the same response handling both when it is first created and when an instance
 * that is already running receives a new intent.
 */
package com.ixlefen.bilu.douyinapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class TikTokResponseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleAuthResponse()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleAuthResponse()
    }

    private fun handleAuthResponse() {
    }
}
