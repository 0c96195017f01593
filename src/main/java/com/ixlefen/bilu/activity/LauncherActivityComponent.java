/*
 * Declares an empty interface; Hilt_LauncherActivity.inject casts the component to it first.
 */
package com.ixlefen.bilu.activity;

public interface LauncherActivityComponent {
}
