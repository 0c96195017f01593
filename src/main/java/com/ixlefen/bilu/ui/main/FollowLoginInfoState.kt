/*
 * Nested result types for a username check: Success carrying data, or Failed.
 */
package com.ixlefen.bilu.ui.main

import com.ixlefen.bilu.entity.CheckTiktokUsername

class FollowLoginInfoState {
    data class Success(val data: CheckTiktokUsername)
    data object Failed
}
