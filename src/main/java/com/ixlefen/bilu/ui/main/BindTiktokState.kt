/*
 * Outcome of binding a TikTok account: response data, an error message, or a plain failure.
 */
package com.ixlefen.bilu.ui.main

import com.ixlefen.bilu.entity.SaleBindTiktokResponse

sealed interface BindTiktokState {
    data class Success(val data: SaleBindTiktokResponse): BindTiktokState
    data class Error(val msg: String): BindTiktokState
    data object Failed : BindTiktokState
}
