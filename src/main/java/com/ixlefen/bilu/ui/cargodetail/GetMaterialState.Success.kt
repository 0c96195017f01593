package com.ixlefen.bilu.ui.cargodetail

import com.ixlefen.bilu.entity.VideoMaterial

/**
 * 收到素材信息
 */
data class Success(val videoMaterial: VideoMaterial) : GetMaterialState
