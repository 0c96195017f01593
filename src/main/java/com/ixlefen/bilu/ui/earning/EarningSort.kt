/*
 * Holds one sort option's title, selected flag and type code.
 */
package com.ixlefen.bilu.ui.earning

data class EarningSort(var title: String, var selected: Boolean, var type: Int)
