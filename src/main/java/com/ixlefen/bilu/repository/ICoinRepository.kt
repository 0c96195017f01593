/*
 * Declares the coin-balance and cash-out operations. Both record lists come in two forms: a paged
 * PagingData stream and a raw PagingSource. The two sources use different key types, String for
 * coin records and Int for cash-out records.
 */
package com.ixlefen.bilu.repository

import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.ixlefen.bilu.entity.CashOutInfo
import com.ixlefen.bilu.entity.CashOutRecord
import com.ixlefen.bilu.entity.CoinRecord
import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.UserCoinInfo
import com.ixlefen.bilu.model.BaseResponse
import kotlinx.coroutines.flow.Flow

interface ICoinRepository {
    fun queryUserCoinInfo(): Flow<BaseResponse<UserCoinInfo>>

    fun queryCoinRecordList(): Flow<PagingData<CoinRecord>>

    fun queryCoinRecordPagingSource(): PagingSource<String, CoinRecord>

    fun queryCashOutInfo(): Flow<BaseResponse<CashOutInfo>>

    /**
     * The amount is passed as a String, not a number, so formatting is left to the caller.
     */
    fun submitCashOut(amount: String, cashOutAccount: String): Flow<BaseResponse<Empty>>

    fun queryCashOutRecordList(): Flow<PagingData<CashOutRecord>>

    fun queryCashOutRecordPagingSource(): PagingSource<Int, CashOutRecord>

    /**
     * The total is a plain String stream with no BaseResponse wrapper.
     */
    fun getTotalCashOut(): Flow<String>
}
