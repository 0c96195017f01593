/*
 * Backs a cargo detail screen by loading cargo details into a LiveData and turning one-shot
 * repository calls (submit, cancel, take task, fetch material) into result states for the caller.
 * Every repository flow is wrapped with asResult. Loading values are ignored, and a Success is
 * split on err_code, where a nonzero code shows err_msg as a toast. The two query methods collect
 * in viewModelScope and write the LiveData, while the suspend methods return the first state their
 * transform emits. getVideoMaterial patches the cached detail, so it only has a detail to patch
 * after one of the query methods has filled the LiveData.
 */
package com.ixlefen.bilu.ui.cargodetail

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.entity.TakeSaleTaskResult
import com.ixlefen.bilu.repository.ICargoRepository
import com.ixlefen.bilu.repository.IUserRepository
import com.ixlefen.bilu.ui.cargoplaza.TakeSaleTaskState
import com.ixlefen.bilu.util.getBooleanAsync
import com.ixlefen.bilu.util.saveBoolean
import com.ixlefen.bilu.util.toast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class CargoDetailViewModel(
    private val application: Application,
    private val cargoRepository: ICargoRepository,
    private val userRepository: IUserRepository
) : BaseViewModel(application) {
    /**
     * Holds the detail shown on screen. Both query methods write it and getVideoMaterial patches
     * it, so when calls overlap, the last value written is the one shown.
     */
    private val _cargoDetailLiveData = MutableLiveData<CargoDetailModel>()

    private var _currentUserCargoInfo: TakeSaleTaskResult? = null

    fun queryCargoDetail(id: Int) {
        // map is used only for its side effects. launchIn starts a new collection on every call,
        // tied to viewModelScope, so it is cancelled when the ViewModel is cleared. viewModelScope
        // runs on the main thread, which the value setter requires.
        cargoRepository.queryCargoDetail(id).asResult().map {
            when (it) {
                is Result.Success -> {
                    if (it.data.err_code == 0) {
                        _cargoDetailLiveData.value = it.data.payload
                    } else {
                        // A nonzero err_code keeps the previously shown detail and only shows the
                        // message.
                        application.toast(it.data.err_msg)
                    }
                }
                is Result.Error -> {}
                Result.Loading -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Same handling as queryCargoDetail, but it reads from a different repository call and writes
     * into the same LiveData.
     */
    fun queryMyCargoDetail(id: Int) {
        cargoRepository.queryMyCargoDetail(id).asResult().map {
            when (it) {
                is Result.Success -> {
                    if (it.data.err_code == 0) {
                        _cargoDetailLiveData.value = it.data.payload
                    } else {
                        application.toast(it.data.err_msg)
                    }
                }
                is Result.Error -> {}
                Result.Loading -> {}
            }
        }
            .launchIn(viewModelScope)
    }

    val currentUserCargoInfo: TakeSaleTaskResult?
        get() {
            return _currentUserCargoInfo
        }

    val cargoDetailLiveData: LiveData<CargoDetailModel>
        get() = _cargoDetailLiveData

    suspend fun submitMission(userCargoId: Int, content: String): SubmitState {
        return cargoRepository.submitCargoMission(userCargoId, content)
            .asResult().transform {
                when (it) {
                    is Result.Success -> {
                        if (it.data.err_code == 0) {
                            emit(SubmitState.Success)
                        } else {
                            application.toast(it.data.err_msg)
                            emit(SubmitState.Failure)
                        }
                    }
                    is Result.Error -> {
                        // Unlike the err_code branch, an Error result fails silently with no
                        // toast.
                        emit(SubmitState.Failure)
                    }
                    Result.Loading -> {
                    }
                }
            }.first()
    }

    suspend fun cancelMission(id: Int) : SubmitState {
        // Uses the same pattern as submitMission: Success with err_code 0 gives Success, and any
        // other outcome except Loading gives Failure.
        return cargoRepository.cancelCargoTask(id).asResult().transform {
            when(it) {
                is Result.Success -> {
                    if (it.data.err_code == 0) {
                        emit(SubmitState.Success)
                    } else {
                        application.toast(it.data.err_msg)
                        emit(SubmitState.Failure)
                    }
                }
                is Result.Error -> {
                    emit(SubmitState.Failure)
                }
                Result.Loading -> {}
            }
        }.first()
    }

    /**
     * Emits the stored flag for this key, which may be null. saveClickGoTiktok writes to the same
     * key string, so the two must stay equal.
     */
    val hasClickGoTiktok: Flow<Boolean?> =
        getBooleanAsync(application, "has_click_go_tiktok")

    fun saveClickGoTiktok() {
        // Because the write runs in viewModelScope, it is cancelled if the ViewModel is cleared
        // before it finishes.
        viewModelScope.launch {
            saveBoolean(application, "has_click_go_tiktok", true)
        }
    }

    // Maps the server's error code to the state of taking the task
    suspend fun takeSaleTask(id: Int): TakeSaleTaskState {
        // For example, err_code 21001 yields HasOtherTask with the response payload, and 40101
        // yields NeedLogin. Code 21003 and any unlisted code both show a toast but yield Error and
        // Failed respectively, while a Result.Error yields Failed with no toast.
        return cargoRepository.takeCargoMission(id)
            .asResult()
            .transform {
                when (it) {
                    is Result.Success -> {
                        val errCode = it.data.err_code
                        if (errCode == 0) {
                            emit(TakeSaleTaskState.Success)
                        } else if (errCode == 21001) {
                            emit(TakeSaleTaskState.HasOtherTask(it.data.payload))
                        } else if (errCode == 21002) {
                            emit(TakeSaleTaskState.NeedAddAccount)
                        } else if (errCode == 40101) {
                            emit(TakeSaleTaskState.NeedLogin)
                        } else if (errCode == 21003) {
                            application.toast(it.data.err_msg)
                            emit(TakeSaleTaskState.Error)
                        } else {
                            application.toast(it.data.err_msg)
                            emit(TakeSaleTaskState.Failed)
                        }
                    }
                    is Result.Error -> {
                        emit(TakeSaleTaskState.Failed)
                    }
                    is Result.Loading -> {
                    }
                }
            }.first()
    }

    /**
     * Each read of this property builds a new flow from the repository. Error and Loading emit
     * nothing, so collectors only ever receive successful login values.
     */
    val loginState: Flow<Boolean>
        get() = userRepository.getLoginState()
            .asResult()
            .transform {
                when (it) {
                    is Result.Success -> {
                        emit(it.data)
                    }
                    is Result.Error -> {}
                    Result.Loading -> {}
                }
            }

    suspend fun getVideoMaterial(id: Int): GetMaterialState{
        return cargoRepository.getVideoMaterial(id)
            .asResult()
            .transform {
                when (it) {
                    is Result.Success -> {
                        if (it.data.err_code == 0) {
                            // If no detail has been loaded yet, model is null, so the safe call
                            // produces null and observers are notified with null.
                            val model = _cargoDetailLiveData.value
                            // copy keeps every other field of the loaded detail and replaces only
                            // the two material fields with the values from the response.
                            _cargoDetailLiveData.value = model?.copy(
                                material_url = it.data.payload.material_url,
                                material_hashtag_content = it.data.payload.material_hashtag_content
                            )
                            emit(GetMaterialState.Success(it.data.payload))
                        } else {
                            application.toast(it.data.err_msg)
                            emit(GetMaterialState.Error)
                        }
                    }
                    is Result.Error -> {
                        emit(GetMaterialState.Error)
                    }
                    Result.Loading -> {}
                }
            }
            .first()
    }

    /**
     * Follows the same mapping as getVideoMaterial but returns the content payload and leaves the
     * cached detail untouched.
     */
    suspend fun getVideoMaterialContent(id: Int): GetMaterialContentState{
        return cargoRepository.getVideoMaterialContent(id)
            .asResult()
            .transform {
                when (it) {
                    is Result.Success -> {
                        if (it.data.err_code == 0) {
                            emit(GetMaterialContentState.Success(it.data.payload))
                        } else {
                            application.toast(it.data.err_msg)
                            emit(GetMaterialContentState.Error)
                        }
                    }
                    is Result.Error -> {
                        emit(GetMaterialContentState.Error)
                    }
                    Result.Loading -> {}
                }
            }
            .first()
    }

    /**
     * Returns the same state type as getVideoMaterial, but it does not patch the LiveData.
     */
    suspend fun getVideoMaterialDownload(id: Int): GetMaterialState{
        return cargoRepository.getVideoMaterialDownload(id)
            .asResult()
            .transform {
                when (it) {
                    is Result.Success -> {
                        if (it.data.err_code == 0) {
                            emit(GetMaterialState.Success(it.data.payload))
                        } else {
                            application.toast(it.data.err_msg)
                            emit(GetMaterialState.Error)
                        }
                    }
                    is Result.Error -> {
                        emit(GetMaterialState.Error)
                    }
                    Result.Loading -> {}
                }
            }
            .first()
    }
}
