/*
 * Declares the Retrofit endpoints for account credentials: token exchange and refresh, the
 * invite-code lookup, email code sending and verification, registration, deactivation and password
 * reset. Each suspend method returns a Response, so an HTTP error status arrives as a Response
 * whose isSuccessful is false rather than as an exception. The payload sits inside BaseResponse.
 */
package com.ixlefen.bilu.api

import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.InviteCode
import com.ixlefen.bilu.entity.SendCodeResponse
import com.ixlefen.bilu.entity.UserDataModel
import com.ixlefen.bilu.entity.VerifyCodeResponse
import com.ixlefen.bilu.model.AuthTokenRequest
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.RefreshTokenRequest
import com.ixlefen.bilu.model.RegisterByCode
import com.ixlefen.bilu.model.ResetPassword
import com.ixlefen.bilu.model.SendEmailCode
import com.ixlefen.bilu.model.VerifyCode

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthApi {

    @POST("/api/a/tt/1.0/auth/token")
    suspend fun authToken(@Body body: AuthTokenRequest): Response<BaseResponse<UserDataModel>>

    /**
     * Unlike the other methods, this returns a plain Call, so nothing is sent until the caller
     * invokes execute() or enqueue(). execute() lets it run synchronously outside a coroutine.
     */
    @POST("/api/a/tt/1.0/auth/refresh")
    fun refreshToken(@Body body: RefreshTokenRequest): Call<BaseResponse<UserDataModel>>

    // 获取兑换码渠道
    @GET("/api/a/tt/1.0/auth/init")
    suspend fun getInviteCode(): Response<BaseResponse<InviteCode>>

    @POST("/api/a/tt/1.0/auth/email/send_code")
    suspend fun sendEmailCode(@Body body: SendEmailCode): Response<BaseResponse<SendCodeResponse>>

    @POST("/api/a/tt/1.0/auth/verify_code")
    suspend fun verifyCode(@Body body: VerifyCode): Response<BaseResponse<VerifyCodeResponse>>

    @POST("/api/a/tt/1.0/auth/register")
    suspend fun register(@Body body: RegisterByCode): Response<BaseResponse<UserDataModel>>

    // 注销账号
    @POST("/api/a/tt/1.0/auth/deactivate")
    suspend fun deactivate(): Response<BaseResponse<Empty>>

    // 重置密码
    @POST("/api/a/tt/1.0/auth/pwd/reset")
    suspend fun resetPassword(@Body body: ResetPassword): Response<BaseResponse<Empty>>

}
