/*
 * Renders one full-width invite row flagged as last but not first, so it closes a group after
 * other rows; clicks go to the stored callback.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class FollowScreenInviteLambda5(
  private val inviteClick: () -> Unit
) {
  @Composable
  operator fun invoke(
    itemScope: LazyItemScope
  ) {
    InviteItem(
      modifier = Modifier.fillMaxWidth(),
      isFirst = false,
      isLast = true,
      inviteClick = inviteClick
    )
  }
}
