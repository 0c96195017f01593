package com.ixlefen.bilu.ui.me

/**
 * The result of signing out (MeViewModel.loginOut).
 */
sealed interface Logout {
    object Success : Logout

    object Failed : Logout
}
