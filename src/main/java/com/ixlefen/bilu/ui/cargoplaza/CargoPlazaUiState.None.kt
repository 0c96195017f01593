package com.ixlefen.bilu.ui.cargoplaza

/**
 * 无状态
 */
data object None
