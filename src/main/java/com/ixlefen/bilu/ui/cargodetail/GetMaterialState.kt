package com.ixlefen.bilu.ui.cargodetail

import com.ixlefen.bilu.entity.VideoMaterial

sealed interface GetMaterialState {
    /**
     * 收到素材信息
     */
    data class Success(val videoMaterial: VideoMaterial) : GetMaterialState

    /**
     * 出错
     */
    data object Error : GetMaterialState
}
