/*
 * Binds and unbinds a TikTok profile for the current user by turning the repository's flows,
 * wrapped by asResult, into one outcome value per call. Each suspend method runs its repository
 * call inside a flow builder and returns the first value emitted, so loading states are skipped
 * and collection stops at that first outcome. tiktokProfile must be filled before a bind call, and
 * bindPageInfo is filled separately once loadBindPageInfo runs. Nonzero server error codes are
 * shown as toasts before a failure value is returned.
 */
package com.ixlefen.bilu.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.entity.BindPageInfo
import com.ixlefen.bilu.entity.SaleBindTiktokResponse
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.repository.ICommonRepository
import com.ixlefen.bilu.repository.IUserRepository
import com.ixlefen.bilu.ui.main.BindTiktokState
import com.ixlefen.bilu.util.toast
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class BindThirdAccountViewModel(private val application: Application, private val userRepository: IUserRepository, val commonRepository: ICommonRepository) : BaseViewModel(application) {



    /**
     * Profile text sent by both bind methods; when it is unset, an empty string is sent.
     */
    val tiktokProfile = MutableLiveData<String>()
    /**
     * Set only by loadBindPageInfo, and only when the response has err_code 0.
     */
    val bindPageInfo = MutableLiveData<BindPageInfo>()



    /**
     * Returns BindResult.Success when err_code is 0, otherwise BindResult.Failure; Loading emits
     * nothing, so first keeps waiting for the next result.
     */
    suspend fun bindTikTok(): Any {
        return flow<BindResult> {
           userRepository.saleBindTiktok(tiktokProfile.value ?: "")
                .asResult()
                .collect { m: Result<Any> ->
                    when (m) {
                        is Result.Error -> {
                            emit(BindResult.Failure)
                        }
                        Result.Loading -> {

                        }
                        is Result.Success -> {
                            if ((m.data as BaseResponse<*>).err_code == 0) {
                                emit(BindResult.Success)
                            } else {
                                application.toast((m.data as BaseResponse<*>).err_msg)
                                emit(BindResult.Failure)
                            }
                        }
                    }
                }
        }.first()
    }


    /**
     * Polls until the server settles the bind: status 1 returns Success with the payload, status 0
     * waits the given time and calls itself again, and any other status returns Error carrying the
     * payload message.
     */
    suspend fun saleBindTiktok(): BindTiktokState {
        return flow<BindTiktokState> {
            userRepository.saleBindTiktok(tiktokProfile.value ?: "")
                .asResult()
                .collect { m: Result<Any> ->
                    when (m) {
                        is Result.Error -> {
                            emit(BindTiktokState.Failed)
                        }
                        is Result.Success -> {
                            val data = m.data as BaseResponse<*>
                            if (data.err_code != 0) {
                                getApplication<Application>().toast(data.err_msg)
                                emit(BindTiktokState.Failed)
                                // Skips the status checks for this result once the failure has
                                // been emitted.
                                return@collect
                            }
                            if ((data.payload as SaleBindTiktokResponse).status == 1) {
                                // Refreshes user info in viewModelScope without waiting for it, so
                                // Success is returned before that query ends.
                                userRepository.queryUserInfo().asResult().launchIn(viewModelScope)
                                emit(BindTiktokState.Success(data.payload as SaleBindTiktokResponse))
                            } else if ((data.payload as SaleBindTiktokResponse).status == 0) {
                                // Still pending: wait the server-given time, then poll again
                                val delayTime = ((data.payload as SaleBindTiktokResponse).time ?: 0)  * 1000L
                                // Example: time 3 gives a 3000 ms delay, while a null time gives
                                // 0, so the next poll starts at once.
                                delay(delayTime)
                                // Each pending round nests one more call, and its outcome becomes
                                // this flow's single emission.
                                emit(saleBindTiktok())
                            } else {
                                val errMsg = ((data.payload as SaleBindTiktokResponse).err_msg?:"")
                                getApplication<Application>().toast(errMsg)
                                emit(BindTiktokState.Error(errMsg))
                            }
                        }
                        else -> {

                        }
                    }
                }
        }.first()
    }

    /**
     * Same handling as bindTikTok, applied to the unbind request.
     */
    suspend fun unbindTikTok(): Any {
//      解绑
        return flow<BindResult> {
            userRepository.unbindTikTok()
                .asResult()
                .collect { m: Result<Any> ->
                    when (m) {
                        is Result.Error -> {
                            emit(BindResult.Failure)
                        }
                        Result.Loading -> {

                        }
                         is Result.Success -> {
                            if ((m.data as BaseResponse<*>).err_code == 0) {
                                emit(BindResult.Success)
                            } else {
                                application.toast((m.data as BaseResponse<*>).err_msg)
                                emit(BindResult.Failure)
                            }
                        }
                    }
                }
        }.first()
    }


    fun loadBindPageInfo(){
        // map runs only for its side effect, and launchIn collects it in viewModelScope, so this
        // returns at once and the value arrives later; errors and nonzero err_code leave
        // bindPageInfo unchanged.
        userRepository.getBindPageInfo().asResult().map {
            when(it){
                is Result.Success -> {
                    if (it.data.err_code == 0){
                        bindPageInfo.value = it.data.payload as BindPageInfo
                    }else{
                    }
                }else -> {

                }
            }
        }.launchIn(viewModelScope)
    }
}
