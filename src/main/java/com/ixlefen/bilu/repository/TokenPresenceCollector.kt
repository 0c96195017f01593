/*
 * Turns each emitted UserDataModel into one Boolean, telling whether it holds a token, and passes
 * it to the wrapped collector.
 */
package com.ixlefen.bilu.repository

import com.ixlefen.bilu.entity.UserDataModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集
 *
 * @property collector
 */
internal class TokenPresenceCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<UserDataModel?> {
    override suspend fun emit(value: UserDataModel?) {
        val userDataModel = value
        // A null model, a null token and an empty token all emit false.
        if (!userDataModel?.token.isNullOrEmpty()) {
            collector.emit(true)
        } else {
            collector.emit(false)
        }
    }
}
