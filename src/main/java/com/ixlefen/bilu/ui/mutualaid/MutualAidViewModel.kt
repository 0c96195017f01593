/*
 * Keeps the state of the mutual-aid screen in LiveData: login state, username, page info,
 * reminder, cooldown info and the taken mission's detail, plus a paged mission list. Query methods
 * collect a repository flow wrapped by asResult in viewModelScope, ignore Loading and Error, and
 * write a payload only when err_code is 0. The suspend methods instead turn each result into an
 * outcome object through transform and first, toasting the server's err_msg on other codes. Both
 * queryPageInfo and getMissionDetail write remind, so it holds whichever of them succeeded last.
 */
package com.ixlefen.bilu.ui.mutualaid

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.entity.FollowTaskColdInfo
import com.ixlefen.bilu.entity.MissionDetail
import com.ixlefen.bilu.entity.MissionDetailModel
import com.ixlefen.bilu.entity.MissionInfo
import com.ixlefen.bilu.entity.MissionModel
import com.ixlefen.bilu.entity.Remind
import com.ixlefen.bilu.network.DataSource
import com.ixlefen.bilu.repository.IMissionRepository
import com.ixlefen.bilu.repository.IUserRepository
import com.ixlefen.bilu.repository.PageKeyedFollowTaskPagingSource
import com.ixlefen.bilu.util.toast
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

// 互助
class MutualAidViewModel(
    private val application: Application,
    private val missionRepository: IMissionRepository,
    private val userRepository: IUserRepository,
    private val dataSource: DataSource,
) : BaseViewModel(application) {
    /**
     * Set only by queryPageInfo on err_code 0, so a failed query leaves the previous value in
     * place.
     */
    val missionPageInfo = MutableLiveData<MissionInfo?>()
    val taskColdInfo = MutableLiveData<FollowTaskColdInfo?>()
    /**
     * Follows the repository's login flow for the ViewModel's lifetime. Errors are dropped, so the
     * value stays unset until a first success.
     */
    val loginState = MutableLiveData<Boolean>()
    val tt_username = MutableLiveData<String>()
    /**
     * Written by both queryPageInfo and getMissionDetail.
     */
    val remind = MutableLiveData<Remind?>() // 提醒信息
    init {
        // viewModelScope collects on the main dispatcher, which the direct value assignments need.
        userRepository.getLoginState().asResult().map {
            when(it) {
                is Result.Error -> Unit
                Result.Loading -> Unit
                is Result.Success -> loginState.value = it.data
            }
        }.launchIn(viewModelScope)

        // If the user data is null, the username becomes an empty string, not null.
        userRepository.getUserData().asResult().map {
            when(it) {
                is Result.Error -> Unit
                Result.Loading -> Unit
                is Result.Success -> tt_username.value = it.data?.tt_username.orEmpty()
            }
        }.launchIn(viewModelScope)
    }


    /**
     * Only takeMission touches this list, by mapping whatever it already holds.
     */
    private val _missionList = MutableLiveData<List<MissionModel>?>()

    //广场分段拉取数据
    val missionList = Pager(
        PagingConfig(pageSize = 20, initialLoadSize = 20),
        "") { PageKeyedFollowTaskPagingSource(dataSource = dataSource) }
        .flow
        .cachedIn(viewModelScope)

    // 接单详情
    private val _missionDetail = MutableLiveData<MissionDetail?>()
    /**
     * Exposed read-only, so only getMissionDetail can change it.
     */
    val missionDetail: LiveData<MissionDetail?>
        get() = _missionDetail

    // 查询是否剩余互刷单
    fun checkMission() {
        // The result is collected and discarded, so callers observe nothing from this call.
        missionRepository.checkMission().asResult().launchIn(viewModelScope)
    }

    /**
     * Each call launches a new collector. Repeated calls before one finishes run in parallel, and
     * whichever succeeds last wins.
     */
    fun queryPageInfo() {
        missionRepository.getMissionPageInfo().asResult().map {
            when(it) {
                is Result.Error -> Unit
                Result.Loading -> Unit
                is Result.Success -> {
                    if (it.data.err_code == 0) {
                        missionPageInfo.value = it.data.payload
                        remind.value = it.data.payload.remind
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * A null id is sent as 0. Because Loading emits nothing, first() suspends until the first
     * Error or Success and returns its outcome.
     */
    suspend fun quitMission(mission: MissionDetail): QuitMissionResult =
        missionRepository.quitMission(mission.id ?: 0).asResult().transform  {
            when (it) {
                is Result.Error -> {
                    emit(QuitMissionResult.Failure)
                }
                Result.Loading -> Unit
                is Result.Success -> {
                    if (it.data.err_code == 0) {
                        emit(QuitMissionResult.Success)
                    } else {
                        // Only non-zero codes are toasted; Error emissions fail silently.
                        application.toast(it.data.err_msg)
                        emit(QuitMissionResult.Failure)
                    }
                }
            }
        }.first()




    /**
     * A null mission id is sent as 0. The outcome depends on err_code: 0 gives Success with the
     * payload, 21001 gives NeedBindTiktok, 40101 gives NeedLogin, and any other code toasts and
     * fails.
     */
    suspend fun takeMission(mission: MissionModel): MissionResult =
        missionRepository.takeMission(mission.id ?: 0).asResult().transform {
            when (it) {
                is Result.Error -> {
                    emit(MissionResult.Failure)
                }
                Result.Loading -> Unit
                is Result.Success -> {
                    if (it.data.err_code == 0) {
                        // Only the entry with the taken id is marked status 1 and the others are
                        // kept as they are. While the list is still null it stays null.
                        _missionList.value = _missionList.value?.map { m ->
                            if (m.id == mission.id) {
                                m.copy(status = 1)
                            } else {
                                m
                            }
                        }
                        // The cast throws if the payload is not a MissionDetailModel, which
                        // surfaces as an exception from first().
                        emit(MissionResult.Success(it.data.payload as MissionDetailModel))
                    } else if (it.data.err_code == 21001) {
                        emit(MissionResult.NeedBindTiktok)
                    } else if (it.data.err_code == 40101) {
                        // 需要提示去登陆
                        emit(MissionResult.NeedLogin)
                    } else {
                        application.toast(it.data.err_msg)
                        emit(MissionResult.Failure)
                    }
                }
            }
        }.first()

    /**
     * The same transform and first pattern as takeMission. On success it also updates remind and
     * missionDetail before returning, so observers see the new detail.
     */
    internal suspend fun getMissionDetail(mission: MissionModel)
        : MissionDetailResult =
        missionRepository.getMissionDetail(mission.id ?: 0).asResult().transform  {
            when (it) {
                is Result.Error -> {
                    emit(MissionDetailResult.Failure)
                }
                Result.Loading -> Unit
                is Result.Success -> {
                    if (it.data.err_code == 0) {
                        // Replaces the reminder from queryPageInfo with the one for this mission.
                        remind.value = it.data.payload.remind
                        _missionDetail.value = it.data.payload
                        emit(MissionDetailResult.Success(it.data.payload))
                    } else {
                        application.toast(it.data.err_msg)
                        emit(MissionDetailResult.Failure)
                    }
                }
            }
        }.first()


    //查询任务领取的冷却信息
    fun queryTaskColdInfo(){
        // Fire-and-forget like queryPageInfo. On failure or a non-zero code, taskColdInfo keeps
        // its prior value.
        missionRepository.queryTaskColdInfo().asResult().map{
            when(it) {
                is Result.Error -> Unit
                Result.Loading -> Unit
                is Result.Success -> {
                    if (it.data.err_code == 0) {
                        taskColdInfo.value = it.data.payload
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

}
