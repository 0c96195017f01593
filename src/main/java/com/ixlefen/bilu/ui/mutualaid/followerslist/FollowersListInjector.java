/*
 * Declares an empty interface that Hilt_FollowersListActivity.inject() casts the generated
 * component to.
 */
package com.ixlefen.bilu.ui.mutualaid.followerslist;

public interface FollowersListInjector {
}
