/*
 * Declares a receiver scope whose composable sets the dialog window's dim amount.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.runtime.Composable

interface DiaAmountWindowScope {

    /**
     * 设置对话框遮罩透明度
     */
    @Composable
    fun SetDiaAmount(dimAmount: Float)
}
