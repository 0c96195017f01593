package com.ixlefen.bilu.ui.cargodetail

/**
 * 失败
 */
data object Failure
