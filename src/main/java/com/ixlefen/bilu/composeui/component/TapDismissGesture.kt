/*
 * A pointer-input handler whose detectTapGestures call suspends while the block is active and
 * answers every tap with an empty callback.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 拦截点击，不做任何处理。
 */
internal class TapDismissGesture : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures { /*no-op*/ }
    }
}
