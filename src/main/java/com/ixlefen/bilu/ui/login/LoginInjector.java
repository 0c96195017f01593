/*
 * Declares an empty interface that Hilt_LoginActivity.inject() casts the generated component to.
 */
package com.ixlefen.bilu.ui.login;

public interface LoginInjector {
}
