package com.ixlefen.bilu.ui.cargodetail

import com.ixlefen.bilu.entity.CargoDetailModel

sealed interface CargoDetailUiState {
    /**
     * 无状态
     */
    data object None : CargoDetailUiState

    /**
     * 拉取到数据
     */
    data class Success(val cargoDetailModel: CargoDetailModel) : CargoDetailUiState

    /**
     * 失败
     */
    data object Failure : CargoDetailUiState
}
