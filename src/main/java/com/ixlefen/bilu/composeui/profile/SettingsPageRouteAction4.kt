/*
 * Holds a callback that takes one String, ignores it, and does nothing.
 */
package com.ixlefen.bilu.composeui.profile

internal val settingsPageRouteAction4: (String) -> Unit = {}
