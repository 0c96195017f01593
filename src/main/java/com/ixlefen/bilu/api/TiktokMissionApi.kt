/*
 * Declares the Retrofit endpoints for follow tasks: the task square and its cursor-paged list,
 * task detail, unverified and verified follow lists, follower rankings, cooldown, and the actions
 * of taking, submitting, cancelling and checking tasks. The task list uses a nullable last_id
 * cursor with BasePagination, while the follow lists use page and size with Pagination.
 * takeMission, finishMission and quitMission all post the same TakeMission body, and checkMission
 * posts none.
 */
package com.ixlefen.bilu.api

import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.FollowTaskColdInfo
import com.ixlefen.bilu.entity.FollowTaskModel
import com.ixlefen.bilu.entity.FollowersData
import com.ixlefen.bilu.entity.FollowersRanking
import com.ixlefen.bilu.entity.MissionDetail
import com.ixlefen.bilu.entity.MissionDetailModel
import com.ixlefen.bilu.entity.MissionInfo
import com.ixlefen.bilu.entity.MissionModel
import com.ixlefen.bilu.model.BasePagination
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.Pagination
import com.ixlefen.bilu.model.TakeMission

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TiktokMissionApi {
    /* 任务广场信息 */
    @GET("/api/a/tt/1.0/follow-task/page-info")
    suspend fun getMissionPageInfo(): Response<BaseResponse<MissionInfo>>

    /* 获取任务列表 */
    @GET("/api/a/tt/1.0/follow-task/list")
    suspend fun getMissionList(
        @Query("last_id") last_id: String?, @Query("size") size: Int?
    ): Response<BaseResponse<BasePagination<MissionModel>>>

    /* 获取任务详情 */
    @GET("/api/a/tt/1.0/follow-task/detail")
    suspend fun getMissionDetail(@Query("id") id: Int?): Response<BaseResponse<MissionDetail>>

    /* 获取未认证列表 */
    @GET("/api/a/tt/1.0/follow/user-unverified-list")
    suspend fun queryUnverifiedList(
        @Query("page") page: Int, @Query("size") size: Int
    ): Response<BaseResponse<Pagination<FollowTaskModel>>>

    /* 获取已认证列表 */
    @GET("/api/a/tt/1.0/follow/user-following-list")
    suspend fun queryFollowingList(
        @Query("page") page: Int, @Query("size") size: Int
    ): Response<BaseResponse<Pagination<FollowTaskModel>>>

    /* 获取粉丝金榜 */
    @GET("/api/a/tt/1.0/follow/user-followers-list")
    suspend fun queryFollowerList(): Response<BaseResponse<FollowersData>>

    /* 获取粉丝排行 */
    @GET("/api/a/tt/1.0/follow/followers-ranking")
    suspend fun queryFollowersRanking(): Response<BaseResponse<FollowersRanking>>

    /* 获取任务冷却时间 */
    @GET("/api/a/tt/1.0/follow-task/countdown")
    suspend fun queryTaskColdInfo(): Response<BaseResponse<FollowTaskColdInfo>>

    /* 做任务 */
    @POST("/api/a/tt/1.0/follow-task/receive")
    suspend fun takeMission(@Body body: TakeMission): Response<BaseResponse<MissionDetailModel>>

    /* 做任务提交 */
    @POST("/api/a/tt/1.0/follow/submit")
    suspend fun finishMission(@Body body: TakeMission): Response<BaseResponse<MissionDetailModel>>

    /* 放弃任务 */
    @POST("/api/a/tt/1.0/follow-task/cancel")
    suspend fun quitMission(@Body body: TakeMission): Response<BaseResponse<Empty>>

    /* 一键审核 */
    @POST("/api/a/tt/1.0/follow-task/check")
    suspend fun checkMission(): Response<BaseResponse<Empty>>
}
