package com.ixlefen.bilu.ui.cargodetail

/**
 * 无状态
 */
data object None
