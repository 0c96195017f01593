/*
 * Declares an empty interface that Hilt_MainActivity.inject() casts the generated component to.
 */
package com.ixlefen.bilu.ui.main;

public interface MainInjector {
}
