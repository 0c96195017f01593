package com.ixlefen.bilu.ui.cargoplaza

/**
 * 加载错误
 */
data object Error
