package com.ixlefen.bilu.network

import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.entity.FollowTaskColdInfo
import com.ixlefen.bilu.entity.FollowTaskModel
import com.ixlefen.bilu.entity.MyCargoModel
import com.ixlefen.bilu.entity.SaleTaskResponse
import com.ixlefen.bilu.entity.TaskColdInfo
import com.ixlefen.bilu.entity.UserCoinInfo
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.Pagination
import kotlinx.serialization.json.Json

/**
 * Each call returns the server's envelope whatever the outcome. A 2xx body is returned as is, and
 * a non-2xx error body is decoded into the same BaseResponse type, so callers check the envelope
 * instead of catching HTTP errors.
 */
class RetrofitNetwork(
    private val networkJson: Json
) : DataSource {

    /**
     * 分页查询待验证任务
     */
    override suspend fun queryUnverifiedList(
        page: Int,
        size: Int
    ): BaseResponse<Pagination<FollowTaskModel>> {
        val response = getMissionApi().queryUnverifiedList(page, size)
        return if (response.isSuccessful) {
            // A 2xx response with no body throws IllegalStateException here rather than returning
            // null.
            checkNotNull(response.body())
        } else {
            // string() reads and closes the error body, so it can be consumed only once. A missing
            // error body throws IllegalStateException.
            val errorText = checkNotNull(response.errorBody()).string()
            // The target type is inferred from the return type. An error body that is not
            // BaseResponse JSON throws a SerializationException.
            networkJson.decodeFromString(errorText)
        }
    }

    /**
     * 分页查询关注任务列表
     */
    override suspend fun queryFollowingList(
        page: Int,
        size: Int
    ): BaseResponse<Pagination<FollowTaskModel>> {
        val response = getMissionApi().queryFollowingList(page, size)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val errorText = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString(errorText)
        }
    }

    /**
     * 任务冷却状态
     */
    override suspend fun queryTaskColdInfo(): BaseResponse<FollowTaskColdInfo> {
        val response = getMissionApi().queryTaskColdInfo()
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val errorText = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString(errorText)
        }
    }

    /**
     * 带货任务冷却状态
     */
    override suspend fun querySaleTaskColdInfo(): BaseResponse<TaskColdInfo> {
        // This uses the cargo API's cold-info endpoint, while queryTaskColdInfo uses the mission
        // API.
        val response = getCargoApi().queryTaskColdInfo()
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val errorText = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString(errorText)
        }
    }

    /**
     * 获取用户带货任务
     */
    override suspend fun querySaleTask(): BaseResponse<SaleTaskResponse> {
        val response = getCargoApi().querySaleTask()
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val errorText = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString(errorText)
        }
    }

    /**
     * 查询我的货物详情
     */
    override suspend fun queryMyCargoDetail(id: Int): BaseResponse<CargoDetailModel> {
        val response = getCargoApi().queryMyCargoDetail(id)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val errorText = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString(errorText)
        }
    }

    /**
     * 查询我的货物列表
     */
    override suspend fun queryMyCargoList(
        status: Int,
        page: Int,
        pageSize: Int
    ): BaseResponse<Pagination<MyCargoModel>> {
        val response = getCargoApi().queryMyCargoList(status, page, pageSize)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val errorText = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString(errorText)
        }
    }

    /**
     * 查询用户金币信息
     */
    override suspend fun queryUserCoinInfo(): BaseResponse<UserCoinInfo> {
        val response = getCoinApi().queryUserCoinInfo()
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val errorText = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString(errorText)
        }
    }

}
