/*
 * Declares the Retrofit endpoints for the user account and its linked TikTok profile:
 * follow-based, email and password login, registration, profile binding and unbinding, user info
 * and messages, events, daily check-in, follow statistics, logout and updates to info, password
 * and email. All are suspend calls returning Response<BaseResponse<...>> under
 * /api/a/tt/1.0/user/. Email and password login and both registration calls return UserDataModel,
 * the same type that AuthApi's token and register calls return.
 */
package com.ixlefen.bilu.api

import com.ixlefen.bilu.entity.BindPageInfo
import com.ixlefen.bilu.entity.CheckInPageInfo
import com.ixlefen.bilu.entity.CheckInReward
import com.ixlefen.bilu.entity.CheckTiktokUsername
import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.EventList
import com.ixlefen.bilu.entity.FollowLoginPair
import com.ixlefen.bilu.entity.FollowStat
import com.ixlefen.bilu.entity.LoginByFollowResult
import com.ixlefen.bilu.entity.SaleBindTiktokResponse
import com.ixlefen.bilu.entity.SendCodeResponse
import com.ixlefen.bilu.entity.UserDataModel
import com.ixlefen.bilu.entity.UserMessage
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.BindTikTok
import com.ixlefen.bilu.model.GuideRegister
import com.ixlefen.bilu.model.LoginByEmail
import com.ixlefen.bilu.model.LoginByFollow
import com.ixlefen.bilu.model.LoginByPassword
import com.ixlefen.bilu.model.RegisterByEmail
import com.ixlefen.bilu.model.SaleBindTiktok
import com.ixlefen.bilu.model.SendEmailCode
import com.ixlefen.bilu.model.UpdateEmail
import com.ixlefen.bilu.model.UpdatePassword
import com.ixlefen.bilu.model.UpdateUserInfo

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TikTokUserApi {

    /**
     * Fetches a FollowLoginPair for the given uid, while getSalePair returns the same type with no
     * uid parameter.
     */
    @GET("/api/a/tt/1.0/user/follow-login-pair")
    suspend fun followLoginPair(@Query("uid") uid: String): Response<BaseResponse<FollowLoginPair>>

    /**
     * This login returns LoginByFollowResult rather than the UserDataModel that the email and
     * password logins below return.
     */
    @POST("/api/a/tt/1.0/user/login-by-follow")
    suspend fun loginByFollow(@Body body: LoginByFollow): Response<BaseResponse<LoginByFollowResult>>

    // 邮箱注册
    @POST("/api/a/tt/1.0/user/register-by-email")
    suspend fun registerByEmail(@Body body: RegisterByEmail): Response<BaseResponse<UserDataModel>>

    // 邮箱登录
    @POST("/api/a/tt/1.0/user/login-by-email")
    suspend fun loginByEmail(@Body body: LoginByEmail): Response<BaseResponse<UserDataModel>>

    // 密码登录
    @POST("/api/a/tt/1.0/user/login-by-password")
    suspend fun loginByPassword(@Body body: LoginByPassword): Response<BaseResponse<UserDataModel>>

    @GET("/api/a/tt/1.0/user/sale-pair")
    suspend fun getSalePair(): Response<BaseResponse<FollowLoginPair>>

    /**
     * Binds a profile through a SaleBindTiktok body and returns SaleBindTiktokResponse. bindTiktok
     * below is a separate endpoint with its own body and an Empty result.
     */
    @POST("/api/a/tt/1.0/user/sale-bind-profile")
    suspend fun saleBindTikTok(@Body body: SaleBindTiktok): Response<BaseResponse<SaleBindTiktokResponse>>

    @GET("/api/a/tt/1.0/user/info")
    suspend fun queryUserInfo(): Response<BaseResponse<UserDataModel>>

    @GET("/api/a/tt/1.0/user/messages")
    suspend fun getMessages(): Response<BaseResponse<UserMessage>>

    /**
     * The result is Empty, so success can only be read from the HTTP status and the BaseResponse
     * envelope. unbindTiktok sends no body at all.
     */
    @POST("/api/a/tt/1.0/user/bind-id")
    suspend fun bindTiktok(@Body body: BindTikTok): Response<BaseResponse<Empty>>

    @POST("/api/a/tt/1.0/user/unbind")
    suspend fun unbindTiktok(): Response<BaseResponse<Empty>>

    @GET("/api/a/tt/1.0/user/event-list")
    suspend fun getEventList(): Response<BaseResponse<EventList>>

    /**
     * Sends username as a query parameter to the follow-login page-info path and returns
     * CheckTiktokUsername.
     */
    @GET("/api/a/tt/1.0/user/follow-login-page-info")
    suspend fun checkTiktokUsername(@Query("username") username: String): Response<BaseResponse<CheckTiktokUsername>>

    @GET("/api/a/tt/1.0/user/sign-in-page-info")
    suspend fun getCheckInPageInfo(): Response<BaseResponse<CheckInPageInfo>>

    /**
     * Check-in is split into a page-info GET and this bodiless sign-in POST, which returns the
     * CheckInReward.
     */
    @POST("/api/a/tt/1.0/user/sign-in")
    suspend fun checkIn(): Response<BaseResponse<CheckInReward>>

    @GET("/api/a/tt/1.0/user/tt-bind-page-info")
    suspend fun getBindPageInfo(): Response<BaseResponse<BindPageInfo>>

    @GET("/api/a/tt/1.0/user/follow-stat")
    suspend fun queryFollow(): Response<BaseResponse<FollowStat>>

    @POST("/api/a/tt/1.0/user/logout")
    suspend fun logout(): Response<BaseResponse<Empty>>

    // 更新用户信息
    @POST("/api/a/tt/1.0/user/update-info")
    suspend fun updateUserInfo(@Body info: UpdateUserInfo): Response<BaseResponse<Empty>>

    /**
     * Another registration path that returns UserDataModel like registerByEmail, but it takes a
     * GuideRegister body.
     */
    @POST("/api/a/tt/1.0/user/guide-register")
    suspend fun guideRegister(@Body body: GuideRegister): Response<BaseResponse<UserDataModel>>

    /**
     * Uses the same SendEmailCode body and SendCodeResponse result as AuthApi.sendEmailCode, but
     * posts to the /user/ path.
     */
    @POST("/api/a/tt/1.0/user/send-email-code")
    suspend fun sendEmailCode(@Body body: SendEmailCode): Response<BaseResponse<SendCodeResponse>>

    /**
     * Password and email updates both return Empty, so their outcome is read from the HTTP status
     * and the BaseResponse envelope.
     */
    @POST("/api/a/tt/1.0/user/update-password")
    suspend fun updatePassword(@Body body: UpdatePassword): Response<BaseResponse<Empty>>

    @POST("/api/a/tt/1.0/user/update-email")
    suspend fun updateEmail(@Body body: UpdateEmail): Response<BaseResponse<Empty>>
}
