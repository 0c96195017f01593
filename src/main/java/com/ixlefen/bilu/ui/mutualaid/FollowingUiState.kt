/*
 * Sealed states for loading following tasks; a when over them must cover all three.
 */
package com.ixlefen.bilu.ui.mutualaid

import com.ixlefen.bilu.entity.FollowingTaskModel

sealed interface FollowingUiState {

    data object Loading : FollowingUiState

    data object Error : FollowingUiState

    data class Success(
        val dataModel: List<FollowingTaskModel>
    ) : FollowingUiState
}
