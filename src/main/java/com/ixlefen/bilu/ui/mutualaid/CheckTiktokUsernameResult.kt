package com.ixlefen.bilu.ui.mutualaid

import com.ixlefen.bilu.entity.CheckTiktokUsername

sealed interface CheckTiktokUsernameResult {
    /**
     * Equality follows data; toString keeps the short "Success(...)" form for logs.
     */
    data class Success(val data: CheckTiktokUsername) : CheckTiktokUsernameResult {
        override fun toString() = "Success(data=$data)"
    }

    /**
     * toString prints just "Failure".
     */
    data object Failure : CheckTiktokUsernameResult {
        override fun toString() = "Failure"
    }

    /**
     * toString prints just "Error".
     */
    data object Error : CheckTiktokUsernameResult {
        override fun toString() = "Error"
    }
}
