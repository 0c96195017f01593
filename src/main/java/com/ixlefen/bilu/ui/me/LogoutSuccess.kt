package com.ixlefen.bilu.ui.me

/**
 * Implements BindTiktokState, so it can share the bind-result state channel.
 */
object LogoutSuccess: BindTiktokState
