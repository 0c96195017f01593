/*
 * Wraps a remote data source and a local user database behind one repository, with most calls
 * exposed as cold flows that run their request once per collection and emit a single response. An
 * err_code of 0 counts as success, and only then does a method change local state. Login and
 * register methods set the Authorization entry in the shared header map at once and store the new
 * token fields on the current user. The stored-user flow re-applies that header on every emission.
 * Logout and deactivate delete the stored user, and account or email changes trigger a background
 * profile refresh.
 */
package com.ixlefen.bilu.repository

import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.database.UserInfoDatabase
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
import com.ixlefen.bilu.interceptor.HeaderInterceptor
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.GuideRegister
import com.ixlefen.bilu.network.DataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

/**
 * headerInterceptor.map is written from several methods here. The last write wins, whether it came
 * from a login response or from a database emission.
 */
class UserRepository(
    private val dataSource: DataSource,
    private val userInfoDatabase: UserInfoDatabase,
    private val headerInterceptor: HeaderInterceptor
) : IUserRepository {
    /**
     * The side effect runs once per emission for each collector. Because the flow is cold, every
     * collector of getUserData or getLoginState repeats it, which is harmless since the same token
     * yields the same header value.
     */
    private val _userData = userInfoDatabase.userdata.onEach { user ->
        if (user?.token.isNullOrEmpty()) {
            // A null user and an empty token are treated alike: the header is dropped, so later
            // requests go out unauthenticated.
            headerInterceptor.map.remove("Authorization")
        } else {
            headerInterceptor.map["Authorization"] = "Bearer ${user?.token}"
        }
    }
    /**
     * Callers receive the flow with the header side effect attached, not the bare database flow.
     */
    override fun getUserData(): Flow<UserDataModel?> = _userData

    /**
     * With replay of 1 and DROP_OLDEST, tryEmit never fails and late subscribers get the last
     * value. Before any successful check-in, subscribers receive nothing, and shown code only ever
     * emits true.
     */
    private val _checkInState = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override fun getCheckInPageInfo(): Flow<BaseResponse<CheckInPageInfo>> {
        return flow { emit(dataSource.getCheckInPageInfo()) }
    }

    /**
     * The state is published before the response is emitted, so observers of getCheckInState can
     * already see true when the caller handles the reward.
     */
    override fun checkIn(): Flow<BaseResponse<CheckInReward>> = flow {
        val response = dataSource.checkIn()
        if (response.err_code == 0) {
            _checkInState.tryEmit(true)
        }
        emit(response)
    }

    override fun getCheckInState(): Flow<Boolean> {
        return _checkInState.asSharedFlow()
    }

    /**
     * On success the current stored user is deleted. The header is not touched here; it changes
     * only if the database then emits a user without a token.
     */
    override fun deactivate(): Flow<BaseResponse<Empty>> = flow {
        val response = dataSource.deactivate()
        if (response.err_code == 0) {
            userInfoDatabase.deleteUser(getCurrentUserData())
        }
        emit(response)
    }

    /**
     * This is a pass-through with no local state: the request runs each time the flow is
     * collected, and nothing is stored. The other methods built only from flow { emit(...) }
     * behave the same way.
     */
    override fun followLoginPair(uid: String): Flow<BaseResponse<FollowLoginPair>> {
        return flow { emit(dataSource.followLoginPair(uid)) }
    }

    override fun getBindPageInfo(): Flow<BaseResponse<BindPageInfo>> {
        return flow { emit(dataSource.getBindPageInfo()) }
    }

    /**
     * This reads the database's cached user on each call rather than observing it. Every local
     * write below copies this value, so fields not named in a copy keep their cached values.
     */
    override fun getCurrentUserData() = userInfoDatabase.currentUserData

    override fun getEventList(): Flow<BaseResponse<EventList>> {
        return flow { emit(dataSource.getEventList()) }
    }

    override fun getInviteCode(): Flow<BaseResponse<InviteCode>> {
        return flow { emit(dataSource.getInviteCode()) }
    }

    /**
     * distinctUntilChanged keeps refreshes that leave the login status unchanged from re-emitting.
     * For example, tokens "a" then "b" both map to true and produce a single emission.
     */
    override fun getLoginState(): Flow<Boolean> =
        _userData.transform { emit(!it?.token.isNullOrEmpty()) }.distinctUntilChanged()

    override fun getMessages(): Flow<BaseResponse<UserMessage>> {
        return flow { emit(dataSource.getMessages()) }
    }

    override fun getSalePair(): Flow<BaseResponse<FollowLoginPair>> {
        return flow { emit(dataSource.getSalePair()) }
    }

    /**
     * The constant 2 passed to authToken goes with code login; loginByPassword passes 1. The
     * header is set before the insert so requests made before the database emits already carry the
     * new token.
     */
    override fun loginByCode(username: String, code: String): Flow<BaseResponse<UserDataModel>> = flow {
        val response = dataSource.authToken(username, 2, code)
        if (response.err_code == 0) {
            headerInterceptor.map["Authorization"] = "Bearer ${response.payload.token}"
            userInfoDatabase.insertUser(getCurrentUserData().copy(
                token = response.payload.token,
                refresh_token = response.payload.refresh_token,
                exp = response.payload.exp
            ))
        }
        emit(response)
    }

    /**
     * Success here also requires payload.status == 1. Only the token comes from the response:
     * refresh_token and exp are taken from emptyUserDataModel.
     */
    override fun loginByFollow(checkId: Int, uid: Int): Flow<BaseResponse<LoginByFollowResult>> = flow {
        val response = dataSource.loginByFollow(checkId, uid)
        if (response.err_code == 0 && response.payload.status == 1) {
            headerInterceptor.map["Authorization"] = "Bearer ${response.payload.token}"
            val model = emptyUserDataModel.copy(token = response.payload.token)
            userInfoDatabase.insertUser(getCurrentUserData().copy(
                token = model.token,
                refresh_token = model.refresh_token,
                exp = model.exp
            ))
        }
        emit(response)
    }

    /**
     * This follows the same pattern as loginByCode, but through a separate email endpoint.
     */
    override fun loginByEmail(email: String, code: String): Flow<BaseResponse<UserDataModel>> = flow {
        val response = dataSource.loginByEmail(email, code)
        if (response.err_code == 0) {
            headerInterceptor.map["Authorization"] = "Bearer ${response.payload.token}"
            userInfoDatabase.insertUser(getCurrentUserData().copy(
                token = response.payload.token,
                refresh_token = response.payload.refresh_token,
                exp = response.payload.exp
            ))
        }
        emit(response)
    }

    /**
     * Password login goes through the same authToken endpoint as loginByCode, with the constant 1.
     */
    override fun loginByPassword(username: String, password: String): Flow<BaseResponse<UserDataModel>> = flow {
        val response = dataSource.authToken(username, 1, password)
        if (response.err_code == 0) {
            headerInterceptor.map["Authorization"] = "Bearer ${response.payload.token}"
            userInfoDatabase.insertUser(getCurrentUserData().copy(
                token = response.payload.token,
                refresh_token = response.payload.refresh_token,
                exp = response.payload.exp
            ))
        }
        emit(response)
    }


    /**
     * On failure the stored user is kept, so login state stays true.
     */
    override fun logout(): Flow<BaseResponse<Empty>> = flow {
        val response = dataSource.logout()
        if (response.err_code == 0) {
            userInfoDatabase.deleteUser(getCurrentUserData())
        }
        emit(response)
    }

    override fun queryFollowStat(): Flow<BaseResponse<FollowStat>> = flow {
        emit(dataSource.queryFollow())
    }

    /**
     * Account selection is carried over from the stored user. With no stored accounts, a response
     * of [A, B] selects A. With stored [A, B(selected)] and a response of [B, C], B stays
     * selected.
     */
    override fun queryUserInfo(): Flow<BaseResponse<UserDataModel>> = flow {
        val response = dataSource.queryUserInfo()
        if (response.err_code == 0) {
            if (getCurrentUserData().video_users.isNullOrEmpty()) {
                response.payload.video_users?.forEachIndexed { index, tikTokAccount ->
                    tikTokAccount.isSelected = index == 0
                }
            } else {
                // If no stored account is selected, selected is null, and only accounts whose
                // tt_id is null match the comparison below.
                val selected = getCurrentUserData().video_users?.firstOrNull { it.isSelected == true }
                response.payload.video_users?.forEach {
                    it.isSelected = it.tt_id == selected?.tt_id
                }
            }
            // The token fields are left out of this copy, so a profile refresh never changes login
            // state: they come from the stored row, which a token refresh during this request has
            // already updated while the cached currentUserData may not have caught up.
            userInfoDatabase.insertUser((userInfoDatabase.userdata.first() ?: getCurrentUserData()).copy(
                avatar = response.payload.avatar,
                nickname = response.payload.nickname,
                id = response.payload.id,
                tt_username = response.payload.tt_username,
                tt_display_name = response.payload.tt_display_name,
                username = response.payload.username,
                points = response.payload.points,
                balance = response.payload.balance,
                email = response.payload.email,
                tt_union_id = response.payload.tt_union_id,
                tt_uid = response.payload.tt_uid,
                show_profile_red_dot = response.payload.show_profile_red_dot,
                video_users = response.payload.video_users
            ))
        }
        // The response is emitted after the insert, so the collector sees it only once the
        // database write has finished.
        emit(response)
    }

    override fun registerByEmail(email: String, password: String): Flow<BaseResponse<UserDataModel>> = flow {
        val response = dataSource.registerByEmail(email, password)
        if (response.err_code == 0) {
            headerInterceptor.map["Authorization"] = "Bearer ${response.payload.token}"
            userInfoDatabase.insertUser(getCurrentUserData().copy(
                token = response.payload.token,
                refresh_token = response.payload.refresh_token,
                exp = response.payload.exp
            ))
        }
        emit(response)
    }

    /**
     * The constant 1 is passed as the registration type. inviteCode may be null and is forwarded
     * unchanged.
     */
    override fun registerByEmailCode(
        account: String,
        token: String,
        password: String,
        inviteCode: String?
    ): Flow<BaseResponse<UserDataModel>> = flow {
        val response = dataSource.registerByCode(account, 1, token, password, inviteCode)
        if (response.err_code == 0) {
            headerInterceptor.map["Authorization"] = "Bearer ${response.payload.token}"
            userInfoDatabase.insertUser(getCurrentUserData().copy(
                token = response.payload.token,
                refresh_token = response.payload.refresh_token,
                exp = response.payload.exp
            ))
        }
        emit(response)
    }

    override fun resetPassword(type: Int, token: String, password: String): Flow<BaseResponse<Empty>> {
        return flow { emit(dataSource.resetPassword(type, token, password)) }
    }

    override fun saleBindTiktok(url: String): Flow<BaseResponse<SaleBindTiktokResponse>> {
        return flow { emit(dataSource.saleBindTiktok(url)) }
    }

    override fun sendEmailCode(email: String): Flow<BaseResponse<SendCodeResponse>> {
        return flow { emit(dataSource.sendEmailCode(email)) }
    }

    /**
     * This overload also accepts a null email and forwards the type as given.
     */
    override fun sendEmailCode(email: String?, type: Int): Flow<BaseResponse<SendCodeResponse>> {
        return flow { emit(dataSource.sendEmailCode(email, type)) }
    }

    /**
     * The list is stored exactly as given, so the caller must have set isSelected itself. Unlike
     * most methods, this one suspends and makes no request.
     */
    override suspend fun switchAccount(account: List<TikTokAccount>) {
        userInfoDatabase.insertUser(getCurrentUserData().copy(video_users = account))
    }

    override fun unbindTikTok(): Flow<BaseResponse<Empty>> = flow {
        val response = dataSource.unbindTiktok()
        if (response.err_code == 0) {
            // The stored user's accounts change: refresh it as updateEmail does.
            queryUserInfo().asResult().launchIn(CoroutineScope(Dispatchers.Main))
        }
        // The refresh is launched in a new scope and not awaited. This response can reach the
        // collector before the stored user is updated, and the refresh's outcome is not reported
        // through this flow.
        emit(response)
    }

    override fun updateEmail(email: String): Flow<BaseResponse<Empty>> = flow {
        val response = dataSource.updateEmail(email)
        if (response.err_code == 0) {
            queryUserInfo().asResult().launchIn(CoroutineScope(Dispatchers.Main))
        }
        emit(response)
    }

    override fun updatePassword(password: String): Flow<BaseResponse<Empty>> {
        return flow { emit(dataSource.updatePassword(password)) }
    }

    /**
     * Only the nickname is updated locally. Unlike updateEmail, no profile refresh follows.
     */
    override fun updateUserInfo(nickname: String): Flow<BaseResponse<Empty>> = flow {
        val response = dataSource.updateUserInfo(nickname)
        if (response.err_code == 0) {
            userInfoDatabase.insertUser(getCurrentUserData().copy(nickname = nickname))
        }
        emit(response)
    }

    /**
     * The data source takes code before type, the reverse of this method's parameter order.
     */
    override fun verifyCode(email: String?, type: Int, code: String): Flow<BaseResponse<VerifyCodeResponse>> {
        return flow { emit(dataSource.verifyCode(email, code, type)) }
    }

    /**
     * Guided registration logs the user in the same way as the login methods: it sets the header
     * and stores the token fields.
     */
    override fun guideRegister(body: GuideRegister): Flow<BaseResponse<UserDataModel>> = flow {
        val response = dataSource.guideRegister(body)
        if (response.err_code == 0) {
            headerInterceptor.map["Authorization"] = "Bearer ${response.payload.token}"
            userInfoDatabase.insertUser(getCurrentUserData().copy(
                token = response.payload.token,
                refresh_token = response.payload.refresh_token,
                exp = response.payload.exp
            ))
        }
        emit(response)
    }

    override fun checkTiktokUsername(username: String): Flow<BaseResponse<CheckTiktokUsername>> {
        return flow { emit(dataSource.checkTiktokUsername(username)) }
    }

    override fun bindTikTok(name: String, username: String): Flow<BaseResponse<Empty>> = flow {
        val response = dataSource.bindTiktok(name, username)
        if (response.err_code == 0) {
            // The stored user's accounts change: refresh it as updateEmail does.
            queryUserInfo().asResult().launchIn(CoroutineScope(Dispatchers.Main))
        }
        emit(response)
    }


    init {
        // Keeps the stored user data collected so the auth header follows the current token.
        CoroutineScope(Dispatchers.Main).launch {
            // The empty collector exists only to drive the onEach header side effect. Nothing in
            // this class cancels the scope, so collection lasts as long as the Main dispatcher
            // runs it.
            getLoginState().collectLatest { }
        }
    }
}
