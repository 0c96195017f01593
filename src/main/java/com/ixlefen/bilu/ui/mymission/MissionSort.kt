/*
 * Holds one sort option's label, selection flag and integer status code.
 */
package com.ixlefen.bilu.ui.mymission

data class MissionSort(
        var title: String,
        var selected: Boolean,
        var status: Int
)
