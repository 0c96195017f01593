/*
 * Loads the app configuration once, when the view model is created, and exposes it read-only
 * through appConfig. Only successful results of the asResult-wrapped flow are handled: err_code 0
 * publishes the payload, and any other code shows err_msg as a toast. Collection runs in
 * viewModelScope, so it stops when the view model is cleared.
 */
package com.ixlefen.bilu.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.entity.AppConfig
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.repository.ICommonRepository
import com.ixlefen.bilu.repository.IUserRepository
import com.ixlefen.bilu.util.toast
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class LoadingConfigViewModel(
    private val application: Application,
    private val userRepository: IUserRepository,
    private val commonRepository: ICommonRepository
) : BaseViewModel(application) {

    private val _appConfig = MutableLiveData<AppConfig>()
    val appConfig: LiveData<AppConfig>
        get() = _appConfig

    init {
        commonRepository.getAppConfig().asResult().map {
            if (it is Result.Success<BaseResponse<AppConfig>>) {
                if (it.data.err_code == 0) {
                    // The map block runs in the collector's context, the main dispatcher of
                    // viewModelScope, so setting value directly is allowed here.
                    _appConfig.value = it.data.payload
                } else {
                    application.toast(it.data.err_msg)
                }
            }
        }.launchIn(viewModelScope)
    }

}
