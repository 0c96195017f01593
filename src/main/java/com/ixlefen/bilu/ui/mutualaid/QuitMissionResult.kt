/*
 * Sealed two-way outcome of quitting a mission, carrying no data.
 */
package com.ixlefen.bilu.ui.mutualaid

sealed interface QuitMissionResult {
    data object Success : QuitMissionResult
    data object Failure : QuitMissionResult
}
