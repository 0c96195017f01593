package com.ixlefen.bilu.ui.cargoplaza

/**
 * 需要添加账号
 */
data object NeedAddAccount : TakeSaleTaskState
