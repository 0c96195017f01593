/*
 * Declares an empty interface that Hilt_InviteActivity.inject casts its activity component to.
 */
package com.ixlefen.bilu.activity;

public interface InviteActivityComponent {
}
