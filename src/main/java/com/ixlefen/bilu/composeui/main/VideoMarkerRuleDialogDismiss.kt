/*
 * Wraps a dismiss function so that invoking this object calls it exactly once.
 */
package com.ixlefen.bilu.composeui.main

private class VideoMarkerRuleDialogDismiss(
    private val onDismiss: () -> Unit
) : (() -> Unit) {
  override fun invoke() {
    onDismiss()
  }
}
