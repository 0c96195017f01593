/*
 * Adds X-GAEA headers to every outgoing request: time zone id, language, an app and OS version
 * string, a persisted device id and a per-request timestamp. The fixed values are computed once in
 * init and kept in map, which intercept copies onto each request. The device id is loaded or
 * generated in a coroutine. Requests sent before that coroutine finishes go out without
 * X-GAEA-GUID.
 */
package com.ixlefen.bilu.interceptor

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.icu.util.TimeZone
import android.os.Build
import com.ixlefen.bilu.util.generateUniqueID
import com.ixlefen.bilu.util.getString
import com.ixlefen.bilu.util.saveString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class HeaderInterceptor(val context: Context) : Interceptor {

    val packageName: String = context.packageName
    val packageManager: PackageManager = context.packageManager
    val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)

    val versionName: String? = packageInfo.versionName

    final val osVersion: String = Build.VERSION.RELEASE
    final val sdkVersion: String = Build.VERSION.SDK_INT.toString()

    private val UNIQUE_ID_KEY = "unique_id"

    @Suppress("ConstantConditionIf")
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()

        val method: String = original.method
        requestBuilder.method(method, original.body)

        val headers: Headers = original.headers
        // headers[name] returns the last value, and header() replaces them all. So a name with
        // several values is sent with only its last one.
        for (name: String in headers.names()) {
            val value: String? = headers[name]
            if (value != null) {
                requestBuilder.header(name,value)
            }
        }

        // header() replaces existing values, so map entries override any same-named header set by
        // the caller.
        for ((key, value) in map) {
            requestBuilder.header(key, value)
        }
        // Unix time in seconds, for example 1700000000123 ms becomes "1700000000".
        requestBuilder.header("X-GAEA-TIMESTAMP", (System.currentTimeMillis() / 1000).toString())
        val request: Request = requestBuilder.build()
        return chain.proceed(request)
    }

    // Concurrent: requests read it on network threads while sign-in and the start-up id write it.
    val map = ConcurrentHashMap<String, String>()

    init {
        val id: String = TimeZone.getDefault().id
        map["X-GAEA-UTC"] = id

        val language: String = Locale.getDefault().language
        map["X-GAEA-LANG"] = language

        // A null versionName appears as the text "null", for example "pkg|null|14|34".
        map["X-GAEA-APPV"] = "$packageName|$versionName|$osVersion|$sdkVersion"

        // The saved id is reused on later runs. A new one is generated and stored only when none
        // is saved or the saved value is empty.
        CoroutineScope(Dispatchers.Main).launch {
            var uniqueID: String? = getString(context, UNIQUE_ID_KEY)
            if (uniqueID.isNullOrEmpty()) {
                uniqueID = context.generateUniqueID()
                saveString(context, UNIQUE_ID_KEY, uniqueID)
            }
            map["X-GAEA-GUID"] = uniqueID.toString()
        }
    }
}
