/*
 * Declares an empty interface that Hilt_CargoDetailActivity.inject() casts the generated component
 * to.
 */
package com.ixlefen.bilu.ui.cargodetail;

public interface CargoDetailInjector {
}
