/*
 * Holds one shared callback that takes no argument and does nothing.
 */
package com.ixlefen.bilu.composeui.profile

internal val settingsPageScreenAction11: () -> Unit = {}
