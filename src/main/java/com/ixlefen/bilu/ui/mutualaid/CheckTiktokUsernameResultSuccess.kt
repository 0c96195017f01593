package com.ixlefen.bilu.ui.mutualaid

import com.ixlefen.bilu.entity.CheckTiktokUsername

/**
 * Equality follows data; toString keeps the short "Success(...)" form for logs.
 */
data class CheckTiktokUsernameResultSuccess(val data: CheckTiktokUsername) {
    override fun toString() = "Success(data=$data)"
}
