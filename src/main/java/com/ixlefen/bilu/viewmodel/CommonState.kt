/*
 * Sealed success-or-failure state made of two singleton objects.
 */
package com.ixlefen.bilu.viewmodel

sealed interface CommonState {
    object Success : CommonState
    object Failed : CommonState

}
