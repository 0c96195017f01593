package com.ixlefen.bilu.util

import android.content.Context
import android.provider.Settings
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Simple coroutine flow countdown.
 * <p>
 *     Emits the values from [time] down to 1, waiting [timeMillis] after each value.
 *     The flow runs in [lifecycleScope], so it is cancelled together with that scope.
 * </p>
 * @param timeMillis: Delay after each given value
 * @param time:  The starting value
 * @param start: Called with the launched coroutine scope when the flow starts
 * @param end: Called when the flow completes without an error
 * @param next: Receives each given value
 * @param error: Receives the error message if the flow fails
 * @param lifecycleScope: Scope the countdown is launched in
 * @return the launched job
 */
fun countDown(
    timeMillis: Long = 1000L,
    time: Int = 3,
    start: ((CoroutineScope) -> Unit)? = null,
    end: (() -> Unit)? = null,
    next: ((Int) -> Unit)? = null,
    error: ((String) -> Unit)? = null,
    lifecycleScope: CoroutineScope
): Job = lifecycleScope.launch {
    flow {
        // The delay also follows the last value. With time = 3 and 1000 ms, end runs about 3 s
        // after start. With time < 1, nothing is emitted and end runs at once.
        for (i in time downTo 1) {
            emit(i)
            delay(timeMillis)
        }
    }
        .onStart { start?.invoke(this@launch) }
        .onCompletion { throwable ->
            if (throwable == null) end?.invoke()
        }
        .catch {
            error?.invoke(it.message ?: "countDown error")
        }
        .collect {
            // An exception thrown by next is downstream of catch, so error does not receive it and
            // it fails the job. End is skipped then, as it is on cancellation.
            next?.invoke(it)
        }
}

/**
 * Derives a UUID from Settings.Secure#ANDROID_ID, falling back to a random
 * UUID when ANDROID_ID is missing or empty.
 *
 * @return generated UUID
 */
fun Context.generateUniqueID(): String {
    return Settings.Secure.getString(
            this.contentResolver,
            Settings.Secure.ANDROID_ID
    ).run {
        // nameUUIDFromBytes builds a name-based (MD5, version 3) UUID, so the same ANDROID_ID
        // always gives the same string. The random fallback gives a new value on every call.
        if (isNullOrEmpty()) UUID.randomUUID().toString()
        else
            UUID.nameUUIDFromBytes(this.toByteArray(Charsets.UTF_8)).toString()
    }
}
