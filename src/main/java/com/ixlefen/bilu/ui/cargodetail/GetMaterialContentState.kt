package com.ixlefen.bilu.ui.cargodetail

import com.ixlefen.bilu.entity.VideoMaterialContent

sealed interface GetMaterialContentState {
    /**
     * 收到了数据
     */
    data class Success(
        val content: VideoMaterialContent
    ) : GetMaterialContentState

    /**
     * 出错了
     */
    data object Error : GetMaterialContentState
}
