/*
 * Computes the same value as the enter offset, target minus screen center, whatever the size. An
 * element therefore leaves toward the same point it entered from.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * 基于目标位置和屏幕中心创建一个返回结束偏移量的函数
 *因此动画化元素将在定义的位置结束
 */
internal class DialogExitOffset(
    private val targetPosition: IntOffset,
    private val screenCenter: IntOffset
) : (IntSize) -> IntOffset {

    override fun invoke(size: IntSize): IntOffset {
        return IntOffset(
            targetPosition.x - screenCenter.x,
            targetPosition.y - screenCenter.y
        )
    }
}
