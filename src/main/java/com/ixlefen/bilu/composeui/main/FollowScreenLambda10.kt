/*
 * A shared no-op callback taking no arguments; calling it does nothing.
 */
package com.ixlefen.bilu.composeui.main

internal object FollowScreenLambda10 : Function0<Unit> {
  override fun invoke() {
  }
}
