/*
 * A shared no-op callback ignoring its MissionDetail argument, null included.
 */
package com.ixlefen.bilu.composeui.main

import com.ixlefen.bilu.entity.MissionDetail

internal object FollowScreenLambda4 : Function1<MissionDetail?, Unit> {
  override fun invoke(detail: MissionDetail?) {
  }
}
