package com.ixlefen.bilu.network

import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.SaleBindTiktokResponse
import com.ixlefen.bilu.entity.SendCodeResponse
import com.ixlefen.bilu.entity.UserDataModel
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.RegisterByCode
import com.ixlefen.bilu.model.RegisterByEmail
import com.ixlefen.bilu.model.ResetPassword
import com.ixlefen.bilu.model.SaleBindTiktok
import com.ixlefen.bilu.model.SendEmailCode
import com.ixlefen.bilu.model.TakeMission
import kotlinx.serialization.json.Json

/**
 * Each call returns the server's BaseResponse envelope whether the HTTP status is a success or a
 * failure, so callers check the envelope rather than catch HTTP errors.
 */
class RetrofitNetwork : DataSource {

    // Decodes error bodies of failed responses
    private val networkJson = Json {

    }

    override suspend fun queryUserInfo(): BaseResponse<UserDataModel> {
        val result = getTikTokUserApi().queryUserInfo()
        // On a 2xx status, a null body (such as an empty 204 reply) makes checkNotNull throw
        // IllegalStateException instead of returning a value.
        return if (result.isSuccessful)
            checkNotNull(result.body())
        else
            networkJson.decodeFromString(BaseResponse.serializer(UserDataModel.serializer()), checkNotNull(result.errorBody()).string())
    }

    override suspend fun quitMission(taskId: Int) : BaseResponse<Empty> {

        // The quit request reuses the TakeMission body, with the task id sent as mission_id.
        val result = getMissionApi().quitMission(
            TakeMission(
                mission_id = taskId
            )
        )
        return if (result.isSuccessful)
            checkNotNull(result.body())
        else
            networkJson.decodeFromString(BaseResponse.serializer(Empty.serializer()), checkNotNull(result.errorBody()).string())
    }

    override suspend fun registerByCode(
        account: String,
        type: Int,
        token: String,
        password: String,
        inviteCode: String
    ) : BaseResponse<UserDataModel> {
        // The token parameter is sent as the code field.
        val result = getAuthApi().register(
            RegisterByCode(
                account = account,
                type = type,
                code = token,
                password = password,
                invitation_code = inviteCode
            )
        )
        return if (result.isSuccessful)
            checkNotNull(result.body())
        else
            networkJson.decodeFromString(BaseResponse.serializer(UserDataModel.serializer()), checkNotNull(result.errorBody()).string())
    }

    override suspend fun registerByEmail(
        userName: String,
        password: String
    ): BaseResponse<UserDataModel> {
        // userName is sent as emailAddress, so it must hold an email address.
        val result = getTikTokUserApi().registerByEmail(RegisterByEmail(emailAddress = userName, password = password))
        return if (result.isSuccessful)
            checkNotNull(result.body())
        else
            networkJson.decodeFromString(BaseResponse.serializer(UserDataModel.serializer()), checkNotNull(result.errorBody()).string())
    }

    override suspend fun resetPassword(
        type: Int,
        token: String,
        password: String
    ) : BaseResponse<Empty> {
        val result = getAuthApi().resetPassword(
            ResetPassword(
                type = type,
                code = token,
                password = password
            )
        )
        return if (result.isSuccessful)
            checkNotNull(result.body())
        else
            networkJson.decodeFromString(BaseResponse.serializer(Empty.serializer()), checkNotNull(result.errorBody()).string())
    }

    override suspend fun saleBindTiktok(url: String): BaseResponse<SaleBindTiktokResponse> {
        val result = getTikTokUserApi().saleBindTikTok(SaleBindTiktok(tiktokVideoUrl = url))
        return if (result.isSuccessful) {
            checkNotNull(result.body())
        } else {
            // On a non-2xx status, the error body is parsed with the same envelope type. Default
            // Json settings reject unknown keys, so an error payload with extra or non-JSON
            // content throws SerializationException.
            networkJson.decodeFromString(BaseResponse.serializer(SaleBindTiktokResponse.serializer()), checkNotNull(result.errorBody()).string())
        }
    }

    override suspend fun sendEmailCode(email: String): BaseResponse<SendCodeResponse> {
        val result = getTikTokUserApi().sendEmailCode(SendEmailCode(email = email))
        return if (result.isSuccessful)
            checkNotNull(result.body())
        else
            networkJson.decodeFromString(BaseResponse.serializer(SendCodeResponse.serializer()), checkNotNull(result.errorBody()).string())
    }
}
