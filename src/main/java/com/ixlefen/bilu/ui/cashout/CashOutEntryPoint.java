/*
 * Declares an empty public interface with no methods; it carries no behaviour.
 */
package com.ixlefen.bilu.ui.cashout;

public interface CashOutEntryPoint {
}
