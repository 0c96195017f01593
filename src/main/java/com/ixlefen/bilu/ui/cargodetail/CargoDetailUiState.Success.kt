package com.ixlefen.bilu.ui.cargodetail

import com.ixlefen.bilu.entity.CargoDetailModel

/**
 * 拉取到数据
 */
data class Success(val cargoDetailModel: CargoDetailModel)
