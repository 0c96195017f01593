/*
 * Declares an empty interface that Hilt_DetailActivity.inject casts its activity component to.
 */
package com.ixlefen.bilu.activity;

public interface DetailActivityComponent {
}
