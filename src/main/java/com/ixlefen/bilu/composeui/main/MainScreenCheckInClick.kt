/*
 * Runs the check-in action when the stored login flag is true, and otherwise runs the
 * jump-to-login callback.
 */
package com.ixlefen.bilu.composeui.main

class MainScreenCheckInClick(
    private val loginState: Boolean,
    private val checkIn: () -> Unit,
    private val jumpToLogin: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        if (loginState) {
            checkIn()
        } else {
            jumpToLogin()
        }
    }
}
