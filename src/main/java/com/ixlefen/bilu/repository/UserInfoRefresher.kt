package com.ixlefen.bilu.repository

import com.ixlefen.bilu.asResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn

/**
 * Responsible for refreshing user information if possible.
 * 负责刷新用户信息
 *
 * @property repository
 */
internal class UserInfoRefresher(
    private val repository: UserRepository
) {
    /**
     * 重新获取用户最新信息
     *
     * @param acquainted
     */
    suspend operator fun invoke(acquainted: Boolean) {
        if (acquainted) {
            val future = repository.queryUserInfo()
            // Runs only when acquainted. The flow is collected in a new Main scope, so invoke does
            // not wait for the result.
            future.asResult().launchIn(CoroutineScope(Dispatchers.Main))
        }
    }
}
