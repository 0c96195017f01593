/*
 * Declares an empty interface that Hilt_CashOutActivity.inject() casts the generated component to.
 */
package com.ixlefen.bilu.ui.cashout;

public interface CashOutInjector {
}
