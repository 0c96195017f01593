/*
 * Exit transition for navigation content that ignores the transition scope and always returns a
 * default fadeOut, whatever the initial or target back stack entry.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

object MainScreenExitFade : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = fadeOut()
}
