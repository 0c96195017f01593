/*
 * Supplies a lambda that creates a new Compose boolean state, initially false.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.runtime.mutableStateOf

private val ProductDetailRouteShowTakeMissionFailedDialogState = { mutableStateOf(false) }
