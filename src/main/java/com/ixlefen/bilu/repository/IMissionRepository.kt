/*
 * Declares the follow-task operations. These cover the task list, details, finishing with image
 * URLs, page stats, follower lists and rankings, cooldown, and taking and quitting tasks. Paged
 * lists come back as PagingData streams, and every other call as a Flow of BaseResponse.
 */
package com.ixlefen.bilu.repository

import androidx.paging.PagingData
import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.FollowTaskColdInfo
import com.ixlefen.bilu.entity.FollowTaskModel
import com.ixlefen.bilu.entity.FollowersData
import com.ixlefen.bilu.entity.FollowersRanking
import com.ixlefen.bilu.entity.MissionDetail
import com.ixlefen.bilu.entity.MissionDetailModel
import com.ixlefen.bilu.entity.MissionInfo
import com.ixlefen.bilu.entity.MissionModel
import com.ixlefen.bilu.model.BaseResponse
import kotlinx.coroutines.flow.Flow

/**
 * getMissionDetail takes a nullable id, so callers may pass null and the implementation must
 * handle it. finishMission and takeMission both return MissionDetailModel, while quitMission and
 * checkMission return only Empty, so nothing about the task comes back from them.
 * queryFollowingList and queryUnverifiedList share the FollowTaskModel type and differ only in
 * which set they load.
 */
interface IMissionRepository {
    /**
     * 关注任务列表
     */
    fun getMissionList(): Flow<PagingData<MissionModel>>

    /**
     * 获取任务详情
     */
    fun getMissionDetail(id: Int?): Flow<BaseResponse<MissionDetail>>

    /**
     * 结束任务
     */
    fun finishMission(taskId: Int, imgs: List<String>): Flow<BaseResponse<MissionDetailModel>>

    /**
     * 获取任务页面的信息 金币收益，被关注人数等
     */
    fun getMissionPageInfo(): Flow<BaseResponse<MissionInfo>>

    /**
     * 上传头像后检测
     */
    fun checkMission(): Flow<BaseResponse<Empty>>

    /**
     * 我要被关注
     */
    fun queryFollowerList(): Flow<BaseResponse<FollowersData>>

    /**
     * 关注排行版
     */
    fun queryFollowersRanking(): Flow<BaseResponse<FollowersRanking>>

    /**
     * 关注其他人（进行中）
     */
    fun queryFollowingList(): Flow<PagingData<FollowTaskModel>>

    /**
     * 关注其他人（未认领）
     */
    fun queryUnverifiedList(): Flow<PagingData<FollowTaskModel>>

    /**
     * 冷却时间
     */
    fun queryTaskColdInfo(): Flow<BaseResponse<FollowTaskColdInfo>>

    /**
     * 关注其他人（领取任务）
     */
    fun takeMission(taskId: Int): Flow<BaseResponse<MissionDetailModel>>

    /**
     * 退出
     */
    fun quitMission(taskId: Int): Flow<BaseResponse<Empty>>
}
