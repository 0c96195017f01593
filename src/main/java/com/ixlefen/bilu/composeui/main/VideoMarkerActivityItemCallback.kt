/*
 * Supplies a callback taking one VideoMarkerItem; it ignores the item and does nothing.
 */
package com.ixlefen.bilu.composeui.main

import com.ixlefen.bilu.entity.VideoMarkerItem

private object VideoMarkerActivityItemCallback : (VideoMarkerItem) -> Unit {
  override fun invoke(it: VideoMarkerItem) {}
}
