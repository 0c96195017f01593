package com.ixlefen.bilu.ui.cargoplaza

import androidx.paging.PagingData
import com.ixlefen.bilu.entity.CargoModel

/**
 * 拉取到数据
 */
data class Success(
    val dataModel: PagingData<CargoModel>
)
