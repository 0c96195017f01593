/*
 * Lists the app's top-level destinations. Each one pairs a selected icon, an unselected icon and a
 * title string resource for the navigation UI.
 */
package com.ixlefen.bilu.composeui.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.ixlefen.bilu.R

/**
 * All three values are resource ids. The annotations let lint check that callers pass drawables
 * and strings of the right kind.
 */
enum class TopLevelDestination(
    @DrawableRes val selectedIcon: Int,
    @DrawableRes val unselectedIcon: Int,
    @StringRes val titleTextId: Int
) {
    FOLLOWERS(
        selectedIcon = R.drawable.icon_follow_selected,
        unselectedIcon = R.drawable.icon_follow_unselected,
        titleTextId = R.string.bl133
    ),
    /**
     * MARKETPLACE and CREATOR share the same two icons and differ only in their title.
     */
    MARKETPLACE(
        selectedIcon = R.drawable.icon_marketplace_selected,
        unselectedIcon = R.drawable.icon_cargo_plaza_default,
        titleTextId = R.string.bl134
    ),
    HOME(
        selectedIcon = R.drawable.icon_home_selected,
        unselectedIcon = R.drawable.icon_home_default,
        titleTextId = R.string.bl364
    ),
    PRODUCT(
        selectedIcon = R.drawable.icon_product_selected,
        unselectedIcon = R.drawable.icon_product_default,
        titleTextId = R.string.bl319
    ),
    CREATOR(
        selectedIcon = R.drawable.icon_marketplace_selected,
        unselectedIcon = R.drawable.icon_cargo_plaza_default,
        titleTextId = R.string.bl329
    ),
    LIVE(
        selectedIcon = R.drawable.icon_live_selected,
        unselectedIcon = R.drawable.icon_live_default,
        titleTextId = R.string.bl339
    ),
    VIDEO(
        selectedIcon = R.drawable.icon_video_marker_selected,
        unselectedIcon = R.drawable.icon_video_marker_default,
        titleTextId = R.string.bl356
    ),
    /**
     * REVIEW_MINE and PROFILE hold identical icons and title, so code must tell them apart by enum
     * constant, not by their resources.
     */
    REVIEW_MINE(
        selectedIcon = R.drawable.icon_me_selected,
        unselectedIcon = R.drawable.icon_me_unselected,
        titleTextId = R.string.bl135
    ),
    PROFILE(
        selectedIcon = R.drawable.icon_me_selected,
        unselectedIcon = R.drawable.icon_me_unselected,
        titleTextId = R.string.bl135
    )
}
