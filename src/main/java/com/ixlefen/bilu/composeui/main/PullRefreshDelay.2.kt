package com.ixlefen.bilu.composeui.main

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

private suspend fun pullRefreshDelay(refreshing: MutableState<Boolean>) {
  // If cancelled during this one-second wait, refreshing stays true.
  delay(1000L)
  refreshing.value = false
}
