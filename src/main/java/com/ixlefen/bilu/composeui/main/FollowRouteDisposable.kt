/*
 * Lets a Compose disposable effect undo a lifecycle registration when the effect leaves
 * composition.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class FollowRouteDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        // Removes the same observer instance that was passed in, so it stops receiving events.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
