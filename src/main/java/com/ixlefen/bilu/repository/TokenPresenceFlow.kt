/*
 * Turns a flow of user models into a flow of Booleans that says whether a token is present.
 */
package com.ixlefen.bilu.repository

import com.ixlefen.bilu.entity.UserDataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Extension to simplify FlowCollector with TokenPresenceCollector.
 */
internal fun Flow<UserDataModel?>.tokenPresence() = flow {
    // Each upstream value sends exactly one Boolean downstream.
    this@tokenPresence.collect(TokenPresenceCollector(this))
}
