package com.ixlefen.bilu

/**
 * What asResult() turns a flow's values into: Loading first, then Success per value, or Error.
 */
sealed interface Result<out T> {
    data class Success<T>(val data: T) : Result<T>

    data class Error(val exception: Throwable? = null) : Result<Nothing>

    data object Loading : Result<Nothing>
}
