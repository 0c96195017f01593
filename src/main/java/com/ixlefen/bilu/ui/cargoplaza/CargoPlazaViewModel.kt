/*
 * Backs the cargo plaza screen with a paged cargo stream cached in viewModelScope, plus LiveData
 * for the count, sale page info, cold info, banner URL and user name. At construction it starts
 * collecting login state, user data and the cargo count, and these collections stop when
 * viewModelScope is cancelled. Repository flows wrapped with asResult change state only on
 * Success, and the LiveData-writing handlers ignore Loading and Error. A Success from the
 * login-state flow calls querySalePageInfo. takeSaleTask suspends until it has turned one server
 * response into a TakeSaleTaskState.
 */
package com.ixlefen.bilu.ui.cargoplaza

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.entity.CargoModel
import com.ixlefen.bilu.entity.SaleTaskPageInfo
import com.ixlefen.bilu.entity.TaskColdInfo
import com.ixlefen.bilu.repository.ICargoRepository
import com.ixlefen.bilu.repository.IUserRepository
import com.ixlefen.bilu.util.getIntAsync
import com.ixlefen.bilu.util.toast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

class CargoPlazaViewModel(
    private val application: Application,
    private val cargoRepository: ICargoRepository,
    private val userRepository: IUserRepository
) : BaseViewModel(application) {

    /**
     * cachedIn keeps the loaded pages in viewModelScope, so the UI can collect the flow again
     * without reloading from the start.
     */
    val cargoData = cargoRepository
        .queryCargoList()
        .cachedIn(viewModelScope)

    private var pageKeyedCargoPagingSource: PagingSource<Int, CargoModel> =
        cargoRepository.getSaleTaskPagingSource()

    private val _uiState: MutableStateFlow<CargoPlazaUiState> =
        MutableStateFlow(CargoPlazaUiState.None)
    /**
     * Exposes _uiState as a read-only flow, so only this class can change the state.
     */
    val uiState: StateFlow<CargoPlazaUiState>
        get() = _uiState.asStateFlow()

    val count: MutableLiveData<Int> = MutableLiveData()

    private val _salePageInfo = MutableLiveData<SaleTaskPageInfo?>()
    val salePageInfo: LiveData<SaleTaskPageInfo?>
        get() = _salePageInfo
    private val _saleColdInfo = MutableLiveData<TaskColdInfo?>()
    val saleColdInfo: LiveData<TaskColdInfo?>
        get() = _saleColdInfo

    val bannerUrl: MutableLiveData<String> = MutableLiveData()

    val tt_username: MutableLiveData<String> = MutableLiveData()

    val loginState
        get() = userRepository.getLoginState()

    init {
        // Each Success emission from the login state fetches the sale page info again, so every
        // login state change refreshes it.
        userRepository.getLoginState().asResult().map {
            when (it) {
                is Result.Error -> {}
                Result.Loading -> {}
                is Result.Success -> { querySalePageInfo() }
            }
        }.launchIn(viewModelScope)

        userRepository.getUserData().asResult().map {
            when (it) {
                is Result.Error -> {}
                Result.Loading -> {}
                is Result.Success -> {
                    // Null user data becomes an empty name rather than null.
                    tt_username.value = it.data?.tt_username ?: ""
                }
            }
        }.launchIn(viewModelScope)

        cargoRepository.getCount().asResult().map {
            when (it) {
                is Result.Error -> {}
                Result.Loading -> {}
                is Result.Success -> {
                    count.value = it.data
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Each call starts a new collection. Only err_code 0 updates the LiveData, so any other code
     * leaves the previous payload in place.
     */
    fun querySalePageInfo() {
        cargoRepository.getSalePageInfo().asResult().map {
            when (it) {
                is Result.Error -> {}
                Result.Loading -> {}
                is Result.Success -> {
                    if (it.data.err_code == 0) {
                        _salePageInfo.value = it.data.payload
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    fun queryTaskColdInfo() {
        cargoRepository.queryTaskColdInfo().asResult().map {
            when (it) {
                is Result.Error -> {}
                Result.Loading -> {}
                is Result.Success -> {
                    // Same rule as querySalePageInfo: a nonzero err_code keeps the old cold info.
                    if (it.data.err_code == 0) {
                        _saleColdInfo.value = it.data.payload
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    fun queryUserInfo() {
        // Skips the request when there is no token. The launched flow's result is not read here.
        if (!userRepository.getCurrentUserData().token.isNullOrEmpty()) {
            userRepository.queryUserInfo().asResult().launchIn(viewModelScope)
        }
    }

    /**
     * Loading emits nothing in the transform, so first() waits for the first Success or Error
     * state. If the flow completes without either, first() throws NoSuchElementException.
     */
    suspend fun takeSaleTask(id: Int): TakeSaleTaskState {
        return cargoRepository
            .takeCargoMission(id)
            .asResult()
            .transform {
                // For example, a Success with err_code 21001 emits HasOtherTask carrying the
                // payload. Codes 21003 and any unlisted code both toast err_msg, but they emit
                // Error and Failed respectively.
                when (it) {
                    is Result.Success -> {
                        // Map the server's err_code to a task state
                        when (it.data.err_code) {
                            0 -> {
                                emit(TakeSaleTaskState.Success)
                            }
                            21001 -> {
                                emit(TakeSaleTaskState.HasOtherTask(it.data.payload))
                            }
                            21002 -> {
                                emit(TakeSaleTaskState.NeedAddAccount)
                            }
                            40101 -> {
                                emit(TakeSaleTaskState.NeedLogin)
                            }
                            21003 -> {
                                getApplication<Application>().toast(it.data.err_msg)
                                emit(TakeSaleTaskState.Error)
                            }
                            else -> {
                                getApplication<Application>().toast(it.data.err_msg)
                                emit(TakeSaleTaskState.Failed)
                            }
                        }
                    }
                    is Result.Error -> {
                        // A transport-level error gives Failed with no toast.
                        emit(TakeSaleTaskState.Failed)
                    }
                    else -> {}
                }
            }
            .first()
    }
    /**
     * Read through getIntAsync with the key "task_count" once, when the view model is constructed.
     */
    val taskCount = getIntAsync(application, "task_count")
    val totalWin = getIntAsync(application, "total_win_coins")
}
