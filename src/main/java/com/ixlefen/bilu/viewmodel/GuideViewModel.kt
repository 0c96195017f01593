/*
 * Hands the common repository's current app configuration to the guide screen.
 */
package com.ixlefen.bilu.viewmodel

import android.app.Application
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.entity.AppConfig
import com.ixlefen.bilu.repository.ICommonRepository

class GuideViewModel (
    private val application: Application,
    private val commonRepository: ICommonRepository
) : BaseViewModel(application) {
    /**
     * Reads the repository property on each call instead of caching it.
     */
    fun getAppConfig(): AppConfig {
        return  commonRepository.currentAppConfig
    }
}
