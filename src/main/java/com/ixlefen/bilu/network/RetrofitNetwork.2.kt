package com.ixlefen.bilu.network

import com.ixlefen.bilu.api.AuthApi
import com.ixlefen.bilu.api.CargoApi
import com.ixlefen.bilu.api.CoinApi
import com.ixlefen.bilu.api.CommonApi
import com.ixlefen.bilu.api.InviteApi
import com.ixlefen.bilu.api.ReviewApi
import com.ixlefen.bilu.api.TikTokUserApi
import com.ixlefen.bilu.api.TiktokMissionApi
import com.ixlefen.bilu.api.VideoMarkerApi
import com.ixlefen.bilu.entity.CheckInReward
import com.ixlefen.bilu.entity.CheckTiktokUsername
import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.UserDataModel
import com.ixlefen.bilu.model.AuthTokenRequest
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.BindTikTok
import com.ixlefen.bilu.model.HandleCargoMission
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Every method returns a BaseResponse even for non-2xx statuses, because error bodies go through
 * the same serializer. A call throws only if the body is missing or is not JSON of that shape.
 */
class RetrofitNetwork(
    retrofit: Retrofit,
    private val networkJson: Json,
) : DataSource {

    /**
     * Each proxy is built on first use, so interfaces that are never called are never created. The
     * default lazy lock gives concurrent first callers one shared instance.
     */
    private val authApi by lazy { retrofit.create(AuthApi::class.java) }

    private val cargoApi by lazy { retrofit.create(CargoApi::class.java) }

    private val coinApi by lazy { retrofit.create(CoinApi::class.java) }

    private val commonApi by lazy { retrofit.create(CommonApi::class.java) }

    private val inviteApi by lazy { retrofit.create(InviteApi::class.java) }

    private val missionApi by lazy { retrofit.create(TiktokMissionApi::class.java) }

    private val reviewApi by lazy { retrofit.create(ReviewApi::class.java) }

    private val tikTokUserApi by lazy { retrofit.create(TikTokUserApi::class.java) }

    private val videoMarkerApi by lazy { retrofit.create(VideoMarkerApi::class.java) }

    override suspend fun checkMission(): BaseResponse<Empty> {
        val response = missionApi.checkMission()
        return networkJson.decodeFromResponseBody(
            deserializer = BaseResponse.serializer(Empty.serializer()),
            response = response
        )
    }

    override suspend fun checkTiktokUsername(username: String): BaseResponse<CheckTiktokUsername> {
        val response = tikTokUserApi.checkTiktokUsername(username)
        return networkJson.decodeFromResponseBody(
            deserializer = BaseResponse.serializer(CheckTiktokUsername.serializer()),
            response = response
        )
    }

    override suspend fun bindTiktok(name: String, userName: String): BaseResponse<Empty> {
        // The key field carries userName and the value field carries name. Swapping the two
        // arguments changes what the server receives.
        val response = tikTokUserApi.bindTiktok(BindTikTok(key = userName, value = name))
        return networkJson.decodeFromResponseBody(
            deserializer = BaseResponse.serializer(Empty.serializer()),
            response = response
        )
    }

    override suspend fun authToken(
        username: String,
        type: Int,
        code: String,
    ): BaseResponse<UserDataModel> {
        // AuthTokenRequest takes its arguments by position, so they must stay in the order
        // username, type, code.
        val response = authApi.authToken(AuthTokenRequest(username, type, code))
        return networkJson.decodeFromResponseBody(
            deserializer = BaseResponse.serializer(UserDataModel.serializer()),
            response = response
        )
    }

    override suspend fun cancelCargoTask(id: Int): BaseResponse<Empty> {
        // The id is sent wrapped in a request body, not as a path or query value.
        val response = cargoApi.cancelCargoTask(HandleCargoMission(id))
        return networkJson.decodeFromResponseBody(
            deserializer = BaseResponse.serializer(Empty.serializer()),
            response = response
        )
    }

    override suspend fun checkIn(): BaseResponse<CheckInReward> {
        val response = tikTokUserApi.checkIn()
        return networkJson.decodeFromResponseBody(
            deserializer = BaseResponse.serializer(CheckInReward.serializer()),
            response = response
        )
    }

}

// Successful responses are already parsed by Retrofit; error bodies are decoded with the same serializer.
private fun <T> Json.decodeFromResponseBody(
    deserializer: DeserializationStrategy<T>,
    response: Response<T>,
): T = if (response.isSuccessful) checkNotNull(response.body())
else decodeFromString(
    deserializer = deserializer,
    string = checkNotNull(response.errorBody()).string(),
)
