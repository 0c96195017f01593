/*
 * Exit transition that ignores its transition scope and returns a default fadeOut every time, the
 * same result MainScreenExitFade gives for any back stack entry.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

object MainScreenExitFadeAlt : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = fadeOut()
}
