/*
 * Supplies the earning screen with the user's coin info, total cash-out amount and paged coin and
 * cash-out histories. Login state drives the coin info: init watches it and either queries the
 * repository or clears the LiveData. The histories come two ways: Pager flows built once per
 * ViewModel, and getters that fetch and cache a fresh repository flow on every access.
 */
package com.ixlefen.bilu.ui.earning

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.entity.CashOutRecord
import com.ixlefen.bilu.entity.CoinRecord
import com.ixlefen.bilu.entity.UserCoinInfo
import com.ixlefen.bilu.repository.ICoinRepository
import com.ixlefen.bilu.repository.IUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class EarningViewModel(
    private val application: Application,
    private val userRepository: IUserRepository,
    private val coinRepository: ICoinRepository
) : BaseViewModel(application) {

    /**
     * Each read asks the repository for a new flow; init reads it once.
     */
    val loginState: Flow<Boolean>
        get() = userRepository.getLoginState()

    val totalCashOut: Flow<String> = coinRepository.getTotalCashOut()

    /**
     * Null after logout; otherwise the last payload that came with err_code 0.
     */
    val coinInfo = MutableLiveData<UserCoinInfo>()

    init {
        // Reload coin info on login, clear it on logout
        loginState.asResult().map {
            if (it is Result.Loading) {

            } else if (it is Result.Error) {

            } else if (it is Result.Success) {
                if (it.data) queryUserCoinInfo()
                else coinInfo.value = null
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Each call starts another collection in viewModelScope, which ends only when the scope is
     * cancelled.
     */
    fun queryUserCoinInfo() {
        coinRepository.queryUserCoinInfo().asResult().map {
            if (it is Result.Loading) {

            } else if (it is Result.Error) {

            } else if (it is Result.Success) {
                // Any other code, like Loading or Error, leaves the previous value in place.
                if (it.data.err_code == 0) {
                    coinInfo.value = it.data.payload
                }
            }
        }.launchIn(viewModelScope)
    }


    val coinRecordFlow: Flow<PagingData<CoinRecord>> =
        Pager(PagingConfig(pageSize = 20, initialLoadSize = 20), initialKey = "") {
            coinRepository.queryCoinRecordPagingSource()
        }.flow.cachedIn(viewModelScope)

    val cashOutFlow: Flow<PagingData<CashOutRecord>> =
        Pager(PagingConfig(pageSize = 20, initialLoadSize = 20), initialKey = 1) {
            coinRepository.queryCashOutRecordPagingSource()
        }.flow.cachedIn(viewModelScope)


    /**
     * Unlike cashOutFlow, each access builds and caches a new flow.
     */
    val cashOutRecord: Flow<PagingData<CashOutRecord>>
        get() = coinRepository.queryCashOutRecordList().cachedIn(viewModelScope)

    val coinRecord: Flow<PagingData<CoinRecord>>
        get() = coinRepository.queryCoinRecordList().cachedIn(viewModelScope)
}
