/*
 * Supplies a parameterless callback object; invoking it has no effect and returns Unit.
 */
package com.ixlefen.bilu.composeui.main

private object VideoMarkerRouteCallback1 : (() -> Unit) {
  override fun invoke() {}
}
