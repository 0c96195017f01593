/*
 * Sealed outcome of registration with three cases; only Success carries data.
 */
package com.ixlefen.bilu.ui.mutualaid

sealed interface RegisterResult {

    /**
     * 注册互助任务成功
     */
    data class Success(val rewardFollowers: Int) : RegisterResult

    data object Error : RegisterResult

    data object Failure : RegisterResult
}
