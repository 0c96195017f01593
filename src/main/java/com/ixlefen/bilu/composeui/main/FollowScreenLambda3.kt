/*
 * A shared no-op callback that takes a String and ignores it.
 */
package com.ixlefen.bilu.composeui.main

internal object FollowScreenLambda3 : Function1<String, Unit> {
  override fun invoke(it: String) {
  }
}
