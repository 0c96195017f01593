package com.ixlefen.bilu.network

import com.ixlefen.bilu.entity.ContactUsInfo
import com.ixlefen.bilu.entity.CreatorDetail
import com.ixlefen.bilu.entity.CreatorModel
import com.ixlefen.bilu.entity.EventList
import com.ixlefen.bilu.entity.InviteCode
import com.ixlefen.bilu.entity.InviteData
import com.ixlefen.bilu.entity.LiveDetail
import com.ixlefen.bilu.entity.LiveModel
import com.ixlefen.bilu.model.BasePagination
import com.ixlefen.bilu.model.BaseResponse
import kotlinx.serialization.json.Json

// Unsuccessful responses still carry a BaseResponse in their error body, which is decoded with networkJson.
class RetrofitNetwork(private val networkJson: Json) : DataSource {

    /**
     * Each method repeats this pattern. The error branch needs an explicit serializer matching the
     * declared return type, because the generic type argument is not available at runtime.
     */
    override suspend fun getContactUsInfo(): BaseResponse<ContactUsInfo> {
        val response = getCommonApi().getContactUsInfo()
        // A successful response with no body makes !! throw NullPointerException. Otherwise both
        // outcomes reach callers as the same BaseResponse type.
        return if (response.isSuccessful) response.body()!! else
            networkJson.decodeFromString(BaseResponse.serializer(ContactUsInfo.serializer()), response.errorBody()!!.string())
    }

    override suspend fun getCreatorDetail(id: Int): BaseResponse<CreatorDetail> {
        val response = getReviewApi().getCreatorDetail(id)
        return if (response.isSuccessful) response.body()!! else
            networkJson.decodeFromString(BaseResponse.serializer(CreatorDetail.serializer()), response.errorBody()!!.string())
    }

    /**
     * lastId and size are passed through unchanged, so the caller decides which lastId value
     * requests the first page.
     */
    override suspend fun getCreatorList(lastId: String, size: Int): BaseResponse<BasePagination<CreatorModel>> {
        val response = getReviewApi().getCreatorList(lastId, size)
        // Calling string() consumes the error body, because an OkHttp body can be read only once.
        // Error JSON that is not a valid BaseResponse makes decodeFromString throw
        // SerializationException to the caller.
        return if (response.isSuccessful) response.body()!! else
            networkJson.decodeFromString(
                BaseResponse.serializer(BasePagination.serializer(CreatorModel.serializer())),
                response.errorBody()!!.string(),
            )
    }

    override suspend fun getEventList(): BaseResponse<EventList> {
        val response = getTikTokUserApi().getEventList()
        return if (response.isSuccessful) response.body()!! else
            networkJson.decodeFromString(BaseResponse.serializer(EventList.serializer()), response.errorBody()!!.string())
    }

    override suspend fun getInviteCode(): BaseResponse<InviteCode> {
        val response = getAuthApi().getInviteCode()
        return if (response.isSuccessful) response.body()!! else
            networkJson.decodeFromString(BaseResponse.serializer(InviteCode.serializer()), response.errorBody()!!.string())
    }

    override suspend fun getLiveDetail(id: Int): BaseResponse<LiveDetail> {
        val response = getReviewApi().getLiveDetail(id)
        return if (response.isSuccessful) response.body()!! else
            networkJson.decodeFromString(BaseResponse.serializer(LiveDetail.serializer()), response.errorBody()!!.string())
    }

    override suspend fun getLiveList(lastId: String, size: Int): BaseResponse<BasePagination<LiveModel>> {
        val response = getReviewApi().getLiveList(lastId, size)
        return if (response.isSuccessful) response.body()!! else
            networkJson.decodeFromString(
                BaseResponse.serializer(BasePagination.serializer(LiveModel.serializer())),
                response.errorBody()!!.string(),
            )
    }

    override suspend fun getMentorData(): BaseResponse<InviteData> {
        val response = getInviteApi().getMentorData()
        return if (response.isSuccessful) response.body()!! else
            networkJson.decodeFromString(BaseResponse.serializer(InviteData.serializer()), response.errorBody()!!.string())
    }
}
