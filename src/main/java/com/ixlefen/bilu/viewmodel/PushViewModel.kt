/*
 * Sends device info for push to the common repository, either from a given DeviceInfo or from the
 * token that PushManager returns. Both paths only start the upload in viewModelScope and discard
 * its result.
 */
package com.ixlefen.bilu.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.manager.PushManager
import com.ixlefen.bilu.model.DeviceInfo
import com.ixlefen.bilu.repository.ICommonRepository
import kotlinx.coroutines.flow.launchIn

class PushViewModel(
    private val application: Application,
    private val commonRepository: ICommonRepository
) :
    BaseViewModel(application) {
    fun uploadDevice(deviceInfo: DeviceInfo) {
        commonRepository.uploadDeviceInfo(deviceInfo).asResult()
            .launchIn(viewModelScope)
    }

    suspend fun uploadDevice() {
        // The catch covers only getPushToken and starting the flow. Upload errors surface later,
        // in the launched job, outside this try.
        try {
            val info = PushManager.getPushToken(application.applicationContext)
            commonRepository.uploadDeviceInfo(info).asResult()
                .launchIn(viewModelScope)
        } catch (e: Exception) {
            //ignore
        }
    }
}
