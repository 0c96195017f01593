/*
 * Enum naming three slots: tabs, a divider and an indicator.
 */
package com.ixlefen.bilu.composeui.component

enum class MyTabSlots {
	Tabs,
	Divider,
	Indicator
}
