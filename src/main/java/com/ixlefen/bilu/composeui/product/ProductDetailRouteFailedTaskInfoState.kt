/*
 * Supplies a lambda that creates a new Compose state holding an empty TakeSaleTaskResult on each
 * call.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.runtime.mutableStateOf
import com.ixlefen.bilu.entity.TakeSaleTaskResult

private val ProductDetailRouteFailedTaskInfoState = { mutableStateOf(TakeSaleTaskResult(null, null)) }
