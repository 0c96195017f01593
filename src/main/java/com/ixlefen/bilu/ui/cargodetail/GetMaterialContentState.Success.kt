package com.ixlefen.bilu.ui.cargodetail

import com.ixlefen.bilu.entity.VideoMaterialContent

/**
 * 收到了数据
 */
data class Success(
    val content: VideoMaterialContent
) : GetMaterialContentState
