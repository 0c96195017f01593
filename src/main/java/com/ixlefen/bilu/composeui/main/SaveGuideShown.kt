package com.ixlefen.bilu.composeui.main

import android.content.Context

import com.ixlefen.bilu.util.saveBoolean

// Remembers that the guide has already been shown.
internal suspend fun saveGuideShown(context: Context) {
    // The key "hasShowGuide" has to match the one used to read the flag back.
    saveBoolean(context, "hasShowGuide", true)
}
