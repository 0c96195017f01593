/*
 * Reloads mutual-aid mission data each time the observed lifecycle reaches the started state.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.runtime.State
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixlefen.bilu.ui.mutualaid.MutualAidViewModel

class FollowRouteLifecycleObserver(private val viewModel: MutualAidViewModel, private val loginState: State<Boolean?>) :
    DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The refresh runs only when the value is exactly true, so both false and a still-unknown
        // null skip it.
        if (loginState.value == true) {
            viewModel.checkMission()
            viewModel.queryPageInfo()
        }
    }
}
