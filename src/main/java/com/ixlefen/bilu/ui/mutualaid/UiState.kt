/*
 * Sealed list states: Success carries MissionModel items, while Loading, None, Error and Empty
 * carry nothing.
 */
package com.ixlefen.bilu.ui.mutualaid

import com.ixlefen.bilu.entity.MissionModel

sealed interface UiState {

    data object Loading : UiState

    data object None : UiState

    data object Error : UiState

    data object Empty : UiState

    data class Success(
        val dataModel: List<MissionModel>
    ) : UiState
}
