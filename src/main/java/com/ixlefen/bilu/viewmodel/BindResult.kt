/*
 * Sealed result with two payload-free outcomes, Success and Failure.
 */
package com.ixlefen.bilu.viewmodel

sealed class BindResult {
    data object Success : BindResult()
    data object Failure : BindResult()
}
