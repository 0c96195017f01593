package com.ixlefen.bilu.ui.cargodetail

/**
 * 出错
 */
data object Error : GetMaterialState
