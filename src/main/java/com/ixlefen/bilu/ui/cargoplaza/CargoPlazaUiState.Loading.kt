package com.ixlefen.bilu.ui.cargoplaza

/**
 * 加载中
 */
data object Loading
