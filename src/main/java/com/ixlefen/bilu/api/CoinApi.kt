/*
 * Declares the Retrofit endpoints for the user's coin account: balance and cash-out page info,
 * transaction history, cash-out history and a cash-out submission. The two histories page
 * differently. Transactions use a last_id cursor and return BasePagination, while cash-outs use
 * page and size and return Pagination.
 */
package com.ixlefen.bilu.api

import com.ixlefen.bilu.entity.CashOutInfo
import com.ixlefen.bilu.entity.CashOutRecord
import com.ixlefen.bilu.entity.CoinRecord
import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.UserCoinInfo
import com.ixlefen.bilu.model.BasePagination
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.Pagination
import com.ixlefen.bilu.model.SubmitCashOut

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CoinApi {

    /* 查询提现页面信息 */
    @GET("/api/a/tt/1.0/account/cashout-page-info")
    suspend fun queryCashOutInfo(): Response<BaseResponse<CashOutInfo>>

    @GET("/api/a/tt/1.0/account/info")
    suspend fun queryUserCoinInfo(): Response<BaseResponse<UserCoinInfo>>

    @GET("/api/a/tt/1.0/account/trans.list")
    suspend fun queryCoinRecordList(
        @Query("last_id") lastId: String?, @Query("size") size: Int
    ): Response<BaseResponse<BasePagination<CoinRecord>>>

    /* 查询提现记录 */
    @GET("/api/a/tt/1.0/account/cashout-list")
    suspend fun queryCashOutRecordList(
        @Query("page") page: Int, @Query("size") size: Int
    ): Response<BaseResponse<Pagination<CashOutRecord>>>

    /* 提交提现 */
    @POST("/api/a/tt/1.0/account/cashout")
    suspend fun submitCashOut(@Body body: SubmitCashOut): Response<BaseResponse<Empty>>
}
