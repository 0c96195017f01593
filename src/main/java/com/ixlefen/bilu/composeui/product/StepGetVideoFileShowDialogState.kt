/*
 * Creates a new observable Compose boolean state that starts as false.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.runtime.mutableStateOf

fun StepGetVideoFileShowDialogState() = mutableStateOf(false)
