/*
 * Declares an empty interface that Hilt_DailyRewardsActivity.inject() casts the generated
 * component to.
 */
package com.ixlefen.bilu.ui.dailyrewards;

public interface DailyRewardsInjector {
}
