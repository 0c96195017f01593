/*
 * A product tab with mutable selection; id 0 is hot and 1 recommend.
 */
package com.ixlefen.bilu.viewmodel

data class ProductTab(val id: Int, var isSelected: Boolean) {
    fun isHot() = id == 0

    fun isRecommend() = id == 1
}
