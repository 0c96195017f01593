/*
 * Names the states a mission list screen can be in: nothing requested yet, loading, an empty
 * result, an error, or success with the loaded missions.
 */
package com.ixlefen.bilu.ui.mymission

import com.ixlefen.bilu.entity.CargoMissionModel

sealed interface MyMissionUiState {
    /**
     * 无数据
     */
    data object None : MyMissionUiState

    /**
     * 正在加载
     */
    data object Loading : MyMissionUiState

    /**
     * 加载空数据
     */
    data object Empty : MyMissionUiState

    /**
     * 加载出错
     */
    data object Error : MyMissionUiState

    /**
     * 加载成功
     */
    data class Success(val dataModel: List<CargoMissionModel>) : MyMissionUiState
}
