/*
 * Enter transition that ignores its transition scope and returns a default fadeIn every time, the
 * same result MainScreenEnterFade gives for any back stack entry.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

object MainScreenEnterFadeAlt : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = fadeIn()
}
