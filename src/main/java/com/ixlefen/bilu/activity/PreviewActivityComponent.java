/*
 * Declares an empty interface that Hilt_PreviewActivity.inject casts its activity component to.
 */
package com.ixlefen.bilu.activity;

public interface PreviewActivityComponent {
}
