/*
 * Supplies a parameterless callback object whose invocation does nothing and returns Unit.
 */
package com.ixlefen.bilu.composeui.main

private object VideoMarkerActivityCallback : (() -> Unit) {
  override fun invoke() {}
}
