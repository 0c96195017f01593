package com.ixlefen.bilu.util

import kotlinx.coroutines.flow.Flow

/**
 * 网络是否可用监听接口
 *
 */
interface NetworkMonitor {

    /**
     * 网络是否可用
     */
    val isCurrentlyConnected: Boolean

    /**
     * 当前类型
     */
    val currentNetWorkType: Int?

    /**
     * 网络状态回调 true:可用 ，false:不可用
     * @return Flow<Boolean>
     */
    val isOnline: Flow<Boolean>
}
