/*
 * Declares account operations: user data and login state, registration and login, email
 * verification, profile edits, check-in, invites and TikTok binding. Most calls return a Flow of
 * BaseResponse. getCurrentUserData returns its value directly, and getUserData, getLoginState and
 * getCheckInState return plain streams. switchAccount is a suspend call.
 */
package com.ixlefen.bilu.repository

import com.ixlefen.bilu.entity.BindPageInfo
import com.ixlefen.bilu.entity.CheckInPageInfo
import com.ixlefen.bilu.entity.CheckInReward
import com.ixlefen.bilu.entity.CheckTiktokUsername
import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.EventList
import com.ixlefen.bilu.entity.FollowLoginPair
import com.ixlefen.bilu.entity.FollowStat
import com.ixlefen.bilu.entity.InviteCode
import com.ixlefen.bilu.entity.LoginByFollowResult
import com.ixlefen.bilu.entity.SaleBindTiktokResponse
import com.ixlefen.bilu.entity.SendCodeResponse
import com.ixlefen.bilu.entity.TikTokAccount
import com.ixlefen.bilu.entity.UserDataModel
import com.ixlefen.bilu.entity.UserMessage
import com.ixlefen.bilu.entity.VerifyCodeResponse
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.GuideRegister
import kotlinx.coroutines.flow.Flow

/**
 * getUserData streams a nullable UserDataModel, so null must be handled. getCurrentUserData
 * returns a non-null value synchronously, with no Flow. registerByEmailCode has a default of null
 * for inviteCode, so callers may omit it.
 */
interface IUserRepository {

    /**
     * 获取用户信息
     */
    fun getUserData(): Flow<UserDataModel?>

    /**
     * 获取用户信息
     */
    fun getCurrentUserData(): UserDataModel

    /**
     * 监听登录状态
     */
    fun getLoginState(): Flow<Boolean>

    /**
     * 注销
     */
    fun deactivate(): Flow<BaseResponse<Empty>>

    /**
     * 退出登录
     */
    fun logout(): Flow<BaseResponse<Empty>>

    /**
     * 邮箱注册
     */
    fun registerByEmail(email: String, password: String): Flow<BaseResponse<UserDataModel>>

    /**
     * 邮箱注册(带token)
     */
    fun registerByEmailCode(
        account: String, token: String, password: String, inviteCode: String? = null
    ): Flow<BaseResponse<UserDataModel>>

    /**
     * 邮箱密码登录
     */
    fun loginByPassword(username: String, password: String): Flow<BaseResponse<UserDataModel>>

    /**
     * 邮箱验证码登录
     */
    fun loginByEmail(email: String, code: String): Flow<BaseResponse<UserDataModel>>

    /**
     * 关注后注册
     */
    fun loginByFollow(checkId: Int, uid: Int): Flow<BaseResponse<LoginByFollowResult>>

    /**
     * Has the same username and code parameters as loginByEmail. The two differ only in which
     * request is made.
     */
    fun loginByCode(username: String, code: String): Flow<BaseResponse<UserDataModel>>

    /**
     * 获取用户信息
     */
    fun queryUserInfo(): Flow<BaseResponse<UserDataModel>>

    /**
     * 更新密码
     */
    fun updatePassword(password: String): Flow<BaseResponse<Empty>>

    /**
     * 更新邮箱
     */
    fun updateEmail(email: String): Flow<BaseResponse<Empty>>

    /**
     * 获取验证邮箱code token,用于修改邮箱等需要邮箱验证的接口
     */
    fun verifyCode(
        email: String?,
        type: Int,
        code: String
    ): Flow<BaseResponse<VerifyCodeResponse>>

    /**
     * This overload takes a non-null email and no type.
     */
    fun sendEmailCode(
        email: String
    ): Flow<BaseResponse<SendCodeResponse>>

    /**
     * This overload takes a nullable email plus an Int type, the same pairing that verifyCode
     * uses.
     */
    fun sendEmailCode(
        email: String?, type: Int
    ): Flow<BaseResponse<SendCodeResponse>>

    /**
     * Takes a token together with a type. Per the comment on verifyCode, verifyCode is the call
     * that yields tokens for operations that need email verification.
     */
    fun resetPassword(type: Int, token: String, password: String): Flow<BaseResponse<Empty>>

    /**
     * 修改用户信息
     */
    fun updateUserInfo(nickname: String): Flow<BaseResponse<Empty>>

    /**
     * 获取系统消息
     */
    fun getMessages(): Flow<BaseResponse<UserMessage>>

    /**
     * 导师关注学员获取登录信息
     */
    fun followLoginPair(uid: String): Flow<BaseResponse<FollowLoginPair>>

    /**
     * 关注信息查询
     */
    fun queryFollowStat(): Flow<BaseResponse<FollowStat>>

    /**
     * 签到数据
     */
    fun getCheckInPageInfo(): Flow<BaseResponse<CheckInPageInfo>>

    /**
     * 签到
     */
    fun checkIn(): Flow<BaseResponse<CheckInReward>>

    /**
     * 首页magicIndicator的tab
     */
    fun getEventList(): Flow<BaseResponse<EventList>>

    /**
     * 判断是否显示签到
     */
    fun getCheckInState(): Flow<Boolean>

    /**
     * 查看邀请码
     */
    fun getInviteCode(): Flow<BaseResponse<InviteCode>>

    /**
     * 糖果任务页面信息
     */
    fun getBindPageInfo(): Flow<BaseResponse<BindPageInfo>>

    /**
     * 通过USER_NAME和 UID私信登录
     */
    fun getSalePair(): Flow<BaseResponse<FollowLoginPair>>

    /**
     * 校验用户名
     */
    fun checkTiktokUsername(username: String): Flow<BaseResponse<CheckTiktokUsername>>

    /**
     * 卖货任务绑定tiktok
     */
    fun saleBindTiktok(url: String): Flow<BaseResponse<SaleBindTiktokResponse>>

    /**
     * 绑定tiktok
     */
    fun bindTikTok(name: String, username: String): Flow<BaseResponse<Empty>>

    /**
     * 解除绑定
     */
    fun unbindTikTok(): Flow<BaseResponse<Empty>>

    /**
     * Unlike every other member, this is a suspend function with no result. It must be called from
     * a coroutine, completion is known only when it returns, and it takes the whole account list
     * at once.
     */
    suspend fun switchAccount(account: List<TikTokAccount>)


    ///////////////////新手指引/**//////////////////
    fun guideRegister(body: GuideRegister): Flow<BaseResponse<UserDataModel>>
}
