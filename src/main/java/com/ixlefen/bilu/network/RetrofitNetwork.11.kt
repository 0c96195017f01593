package com.ixlefen.bilu.network

import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.MissionDetailModel
import com.ixlefen.bilu.entity.TakeSaleTaskResult
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.HandleCargoMission
import com.ixlefen.bilu.model.SubmitCargoMission
import com.ixlefen.bilu.model.SubmitCashOut
import com.ixlefen.bilu.model.TakeMission
import com.ixlefen.bilu.model.UpdateEmail
import com.ixlefen.bilu.model.UpdatePassword
import com.ixlefen.bilu.model.VideoMarkerSubmit
import kotlinx.serialization.json.Json

// Suspending network calls for cargo, coin, video marker, mission and TikTok user operations.
// Each call sends a request and returns the response body, or decodes the error body
// into a BaseResponse when the request was not successful.
class RetrofitNetwork(
    private val networkJson: Json
) : DataSource {

    /**
     * Callers get a BaseResponse both on success and on server-reported failure. Exceptions come
     * only from the transport, a missing body, or an error body that fails to decode.
     */
    override suspend fun submitCargoMission(id: Int, content: String): BaseResponse<Empty> {
        val response = getCargoApi().submitCargoMission(SubmitCargoMission(id, content))
        return if (response.isSuccessful) {
            // A successful response with no body, such as HTTP 204, throws here rather than
            // returning null.
            response.body() ?: throw IllegalStateException("Required value was null.")
        } else {
            val errorBody = response.errorBody() ?: throw IllegalStateException("Required value was null.")
            // string() reads and closes the error body, so it can be decoded only once. An error
            // body that is not JSON in the BaseResponse shape throws a serialization exception
            // instead of returning a result.
            networkJson.decodeFromString<BaseResponse<Empty>>(errorBody.string())
        }
    }

    override suspend fun submitCashOut(
        amount: String,
        cashOutAccount: String
    ): BaseResponse<Empty> {
        // SubmitCashOut is built from positional arguments, so amount must stay before
        // cashOutAccount. The amount is passed on as the unparsed String.
        val response = getCoinApi().submitCashOut(
            SubmitCashOut(
                amount, cashOutAccount
            )
        )
        return if (response.isSuccessful) {
            response.body() ?: throw IllegalStateException("Required value was null.")
        } else {
            val errorBody = response.errorBody() ?: throw IllegalStateException("Required value was null.")
            networkJson.decodeFromString<BaseResponse<Empty>>(errorBody.string())
        }
    }

    override suspend fun submitVideoMarker(id: Int): BaseResponse<Empty> {
        val response = getVideoMarkerApi().submitVideoMarker(VideoMarkerSubmit(id))
        return if (response.isSuccessful) {
            response.body() ?: throw IllegalStateException("Required value was null.")
        } else {
            val errorBody = response.errorBody() ?: throw IllegalStateException("Required value was null.")
            networkJson.decodeFromString<BaseResponse<Empty>>(errorBody.string())
        }
    }

    override suspend fun takeCargoMission(id: Int): BaseResponse<TakeSaleTaskResult> {
        val response = getCargoApi().takeCargoMission(HandleCargoMission(id))
        return if (response.isSuccessful) {
            response.body() ?: throw IllegalStateException("Required value was null.")
        } else {
            val errorBody = response.errorBody() ?: throw IllegalStateException("Required value was null.")
            // The error body is decoded with the same type argument as the success path, so any
            // data it carries goes through the TakeSaleTaskResult serializer.
            networkJson.decodeFromString<BaseResponse<TakeSaleTaskResult>>(errorBody.string())
        }
    }

    override suspend fun takeMission(taskId: Int): BaseResponse<MissionDetailModel> {
        val response = getMissionApi().takeMission(TakeMission(taskId))
        return if (response.isSuccessful) {
            response.body() ?: throw IllegalStateException("Required value was null.")
        } else {
            val errorBody = response.errorBody() ?: throw IllegalStateException("Required value was null.")
            networkJson.decodeFromString<BaseResponse<MissionDetailModel>>(errorBody.string())
        }
    }

    /**
     * This call sends no request body, unlike the other calls.
     */
    override suspend fun unbindTiktok(): BaseResponse<Empty> {
        val response = getTikTokUserApi().unbindTiktok()
        return if (response.isSuccessful) {
            response.body() ?: throw IllegalStateException("Required value was null.")
        } else {
            val errorBody = response.errorBody() ?: throw IllegalStateException("Required value was null.")
            networkJson.decodeFromString<BaseResponse<Empty>>(errorBody.string())
        }
    }

    override suspend fun updateEmail(email: String): BaseResponse<Empty> {
        val response = getTikTokUserApi().updateEmail(UpdateEmail(email))
        return if (response.isSuccessful) {
            response.body() ?: throw IllegalStateException("Required value was null.")
        } else {
            val errorBody = response.errorBody() ?: throw IllegalStateException("Required value was null.")
            networkJson.decodeFromString<BaseResponse<Empty>>(errorBody.string())
        }
    }

    override suspend fun updatePassword(password: String): BaseResponse<Empty> {
        val response = getTikTokUserApi().updatePassword(UpdatePassword(password))
        return if (response.isSuccessful) {
            response.body() ?: throw IllegalStateException("Required value was null.")
        } else {
            val errorBody = response.errorBody() ?: throw IllegalStateException("Required value was null.")
            networkJson.decodeFromString<BaseResponse<Empty>>(errorBody.string())
        }
    }


}
