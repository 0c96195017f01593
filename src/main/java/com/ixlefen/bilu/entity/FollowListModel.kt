/*
 * Sealed model type whose Date variant wraps a single date string.
 */
package com.ixlefen.bilu.entity

sealed class FollowListModel {
    data class Date(val date: String) : FollowListModel()
}
