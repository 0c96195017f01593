/*
 * Declares an empty public interface with no methods, so it only names a type.
 */
package com.ixlefen.bilu.ui.login;

public interface LoginEntryPoint {
}
