/*
 * Supplies a lambda that creates a new Compose string state, starting empty.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.runtime.mutableStateOf

private val ProductDetailRouteRecommendContentState = { mutableStateOf("") }
