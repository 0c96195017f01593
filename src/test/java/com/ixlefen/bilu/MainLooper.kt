package com.ixlefen.bilu

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (where the app's collectors and LiveData live) until [done], for up to 10 s. */
fun awaitMain(done: () -> Boolean) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not reached")
}
