package com.ixlefen.bilu.network

import com.ixlefen.bilu.entity.MissionDetail
import com.ixlefen.bilu.entity.MissionInfo
import com.ixlefen.bilu.entity.MissionModel
import com.ixlefen.bilu.entity.MyVideoMarkerData
import com.ixlefen.bilu.entity.ProductDetail
import com.ixlefen.bilu.entity.ProductModel
import com.ixlefen.bilu.entity.ReceiptData
import com.ixlefen.bilu.entity.UserMessage
import com.ixlefen.bilu.model.BasePagination
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.Pagination
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Every call returns a BaseResponse for both 2xx and error statuses, so callers check the payload
 * rather than the HTTP code. Transport failures still propagate as exceptions.
 */
class RetrofitNetwork(private val networkJson: Json) : DataSource {

    override suspend fun getMentorDetail(
        offset: Int,
        size: Int
    ): BaseResponse<Pagination<ReceiptData>> {
        val response = getInviteApi().getMentorDetail(offset, size)
        return if (response.isSuccessful) {
            // A successful response with no body, such as a 204, throws IllegalStateException here
            // instead of returning null.
            checkNotNull(response.body())
        } else {
            // A failed call still carries a BaseResponse in its error body
            val body = checkNotNull(response.errorBody()).string()
            // Throws SerializationException when the error body is not JSON in BaseResponse form,
            // for example an HTML error page from a proxy.
            networkJson.decodeFromString<BaseResponse<Pagination<ReceiptData>>>(body)
        }
    }

    override suspend fun getMessages(): BaseResponse<UserMessage> {
        val response = getTikTokUserApi().getMessages()
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            // string() reads the error body to the end and closes it, so it can be read only once
            // per response.
            val body = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString<BaseResponse<UserMessage>>(body)
        }
    }

    /**
     * A null id is handed to the API call unchanged.
     */
    override suspend fun getMissionDetail(id: Int?): BaseResponse<MissionDetail> {
        val response = getMissionApi().getMissionDetail(id)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val body = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString<BaseResponse<MissionDetail>>(body)
        }
    }

    /**
     * Paging here is by cursor (last_id), while getMentorDetail pages by numeric offset.
     */
    override suspend fun getMissionList(
        last_id: String?,
        size: Int?
    ): BaseResponse<BasePagination<MissionModel>> {
        val response = getMissionApi().getMissionList(
            last_id,
            size
        )
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val body = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString<BaseResponse<BasePagination<MissionModel>>>(body)
        }
    }

    override suspend fun getMissionPageInfo(): BaseResponse<MissionInfo> {
        val response = getMissionApi().getMissionPageInfo()
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val body = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString<BaseResponse<MissionInfo>>(body)
        }
    }

    override suspend fun getMyVideoMarkerList(
        status: Int
    ): BaseResponse<MyVideoMarkerData> {
        val response = getVideoMarkerApi().getMyVideoMarkerList(status)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val body = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString<BaseResponse<MyVideoMarkerData>>(body)
        }
    }

    override suspend fun getProductDetail(id: Int): BaseResponse<ProductDetail> {
        val response = getReviewApi().getProductDetail(id)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val body = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString<BaseResponse<ProductDetail>>(body)
        }
    }

    override suspend fun getProductList(
        lastId: String,
        size: Int
    ): BaseResponse<BasePagination<ProductModel>> {
        val response = getReviewApi().getProductList(
            lastId,
            size
        )
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val body = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString<BaseResponse<BasePagination<ProductModel>>>(body)
        }
    }

}
