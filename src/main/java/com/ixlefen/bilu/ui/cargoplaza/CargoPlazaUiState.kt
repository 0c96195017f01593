package com.ixlefen.bilu.ui.cargoplaza

import androidx.paging.PagingData
import com.ixlefen.bilu.entity.CargoModel

sealed interface CargoPlazaUiState {
    /**
     * 加载中
     */
    data object Loading : CargoPlazaUiState

    /**
     * 无状态
     */
    data object None : CargoPlazaUiState

    /**
     * 数据为空
     */
    data object Empty : CargoPlazaUiState

    /**
     * 拉取到数据
     */
    data class Success(
        val dataModel: PagingData<CargoModel>
    ) : CargoPlazaUiState

    /**
     * 加载错误
     */
    data object Error : CargoPlazaUiState
}
