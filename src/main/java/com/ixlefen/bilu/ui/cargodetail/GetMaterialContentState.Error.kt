package com.ixlefen.bilu.ui.cargodetail

/**
 * 出错了
 */
data object Error : GetMaterialContentState
