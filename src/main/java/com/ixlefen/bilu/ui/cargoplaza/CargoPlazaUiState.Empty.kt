package com.ixlefen.bilu.ui.cargoplaza

/**
 * 数据为空
 */
data object Empty
