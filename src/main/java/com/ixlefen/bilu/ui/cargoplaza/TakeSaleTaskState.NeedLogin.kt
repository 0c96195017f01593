package com.ixlefen.bilu.ui.cargoplaza

/**
 * 需要登录
 */
data object NeedLogin : TakeSaleTaskState
