/*
 * Opens the app's own store listing through a market-scheme URI, picked by a case-insensitive
 * check of the device manufacturer. If no activity handles that URI, it falls back to a web
 * listing for the same package id. If that also has no handler, the second startActivity throws
 * out of the method.
 */
package com.ixlefen.bilu.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

object UpdateManager {

    fun openAppMarket(context: Context, ) {
        val packageName = context.packageName
        val url = if (Build.MANUFACTURER.equals("Huawei", ignoreCase = true)) {
            val marketUri = "appmarket://details?id=$packageName"
            marketUri
        } else {
            val marketUri = "market://details?id=$packageName"
            marketUri
        }
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            val webUrl = if (Build.MANUFACTURER.equals("Huawei", ignoreCase = true)) {
                "https://appgallery.huawei.com/#/app/C$packageName"
            } else {
                "https://play.google.com/store/apps/details?id=$packageName"
            }
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)))
        }

    }
}
