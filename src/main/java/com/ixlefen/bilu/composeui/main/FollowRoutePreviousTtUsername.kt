/*
 * Creates a new mutable string state that starts empty, each time it is invoked.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FollowRoutePreviousTtUsername : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
