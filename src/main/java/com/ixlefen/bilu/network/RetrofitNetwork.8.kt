package com.ixlefen.bilu.network

import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.entity.CargoModel
import com.ixlefen.bilu.entity.CashOutInfo
import com.ixlefen.bilu.entity.CashOutRecord
import com.ixlefen.bilu.entity.CoinRecord
import com.ixlefen.bilu.entity.FollowStat
import com.ixlefen.bilu.entity.FollowersData
import com.ixlefen.bilu.entity.FollowersRanking
import com.ixlefen.bilu.model.BasePagination
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.Pagination
import kotlinx.serialization.json.Json

/**
 * Every query returns a BaseResponse for both success and error HTTP replies. The serializer on
 * each error branch must match that method's return type, or decoding fails.
 */
internal class RetrofitNetwork(
    private val networkJson: Json,
) : DataSource {

    override suspend fun queryCargoList(page: Int, pageSize: Int): BaseResponse<Pagination<CargoModel>> =
        with(getCargoApi().queryCargoList(page = page, pageSize = pageSize)) {
            if (isSuccessful) {
                // A 2xx reply with no body, such as 204, throws NullPointerException here.
                body()!!
            } else {
                // Non-2xx replies are decoded with the same envelope as success, so callers get a
                // BaseResponse instead of an exception. A missing error body throws
                // NullPointerException, and one that isn't this JSON shape throws
                // SerializationException. string() consumes the body, so it can be read only once.
                networkJson.decodeFromString(
                    BaseResponse.serializer(Pagination.serializer(CargoModel.serializer())),
                    errorBody()!!.string(),
                )
            }
        }

    override suspend fun queryCargoDetail(id: Int): BaseResponse<CargoDetailModel> =
        with(getCargoApi().queryCargoDetail(id = id)) {
            if (isSuccessful) {
                body()!!
            } else {
                networkJson.decodeFromString(
                    BaseResponse.serializer(CargoDetailModel.serializer()),
                    errorBody()!!.string(),
                )
            }
        }

    override suspend fun queryCashOutInfo() = with(getCoinApi().queryCashOutInfo()) {
        if (isSuccessful) {
            body()!!
        } else {
            networkJson.decodeFromString(
                BaseResponse.serializer(CashOutInfo.serializer()),
                errorBody()!!.string(),
            )
        }
    }

    override suspend fun queryCashOutRecordList(
        page: Int,
        size: Int
    ) = with(getCoinApi().queryCashOutRecordList(page = page, size = size)) {
        if (isSuccessful) {
            body()!!
        } else {
            networkJson.decodeFromString(
                BaseResponse.serializer(Pagination.serializer(CashOutRecord.serializer())),
                errorBody()!!.string(),
            )
        }
    }

    /**
     * This one pages by the lastId cursor rather than a page number, and decodes BasePagination
     * instead of Pagination.
     */
    override suspend fun queryCoinRecordList(
        lastId: String,
        size: Int
    ) = with(getCoinApi().queryCoinRecordList(lastId = lastId, size = size)) {
        if (isSuccessful) {
            body()!!
        } else {
            networkJson.decodeFromString(
                BaseResponse.serializer(BasePagination.serializer(CoinRecord.serializer())),
                errorBody()!!.string(),
            )
        }
    }

    override suspend fun queryFollow(): BaseResponse<FollowStat> =
        with(getTikTokUserApi().queryFollow()) {
            if (isSuccessful) {
                body()!!
            } else {
                networkJson.decodeFromString(
                    BaseResponse.serializer(FollowStat.serializer()),
                    errorBody()!!.string(),
                )
            }
        }

    override suspend fun queryFollowerList() = with(getMissionApi().queryFollowerList()) {
        if (isSuccessful) {
            body()!!
        } else {
            networkJson.decodeFromString(
                BaseResponse.serializer(FollowersData.serializer()),
                errorBody()!!.string(),
            )
        }
    }

    override suspend fun queryFollowersRanking(): BaseResponse<FollowersRanking> =
        with(getMissionApi().queryFollowersRanking()) {
            if (isSuccessful) {
                body()!!
            } else {
                networkJson.decodeFromString(
                    BaseResponse.serializer(FollowersRanking.serializer()),
                    errorBody()!!.string(),
                )
            }
        }
}
