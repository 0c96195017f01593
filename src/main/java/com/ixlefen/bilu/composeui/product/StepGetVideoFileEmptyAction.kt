package com.ixlefen.bilu.composeui.product

// 占位空动作
val StepGetVideoFileEmptyAction: () -> Unit = {}
