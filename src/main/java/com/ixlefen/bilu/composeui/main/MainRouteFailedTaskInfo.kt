/*
 * Factory whose every call builds a fresh Compose state holding a TakeSaleTaskResult created from
 * two null arguments.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.ixlefen.bilu.entity.TakeSaleTaskResult

internal object MainRouteFailedTaskInfo : () -> MutableState<TakeSaleTaskResult> {
    override fun invoke(): MutableState<TakeSaleTaskResult> {
        return mutableStateOf(TakeSaleTaskResult(null, null))
    }
}
