/*
 * Enter transition for navigation content that ignores the transition scope and always returns a
 * default fadeIn, whatever the initial or target back stack entry.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

object MainScreenEnterFade : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = fadeIn()
}
