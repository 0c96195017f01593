/*
 * Supplies a parameterless callback object whose invocation does nothing and returns Unit.
 */
package com.ixlefen.bilu.composeui.main

private object VideoMarkerScreenCallback5 : (() -> Unit) {
  override fun invoke() {}
}
