/*
 * Outcome of a name update: Success, or Error carrying a message.
 */
package com.ixlefen.bilu.ui.setting

sealed class UpdateNameState {
    data class Error(val error: String) : UpdateNameState()
    data object Success : UpdateNameState()
}
