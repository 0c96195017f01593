/*
 * Gives the WebView screen the header interceptor and a direct, non-suspending read of the current
 * user's data from the user repository.
 */
package com.ixlefen.bilu.ui.webview

import android.app.Application
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.entity.UserDataModel
import com.ixlefen.bilu.interceptor.HeaderInterceptor
import com.ixlefen.bilu.repository.IUserRepository

class WebViewViewModel(
    private val application: Application,
    private val userRepository: IUserRepository,
    val headerInterceptor: HeaderInterceptor,
) : BaseViewModel(application) {

    fun getCurrentUserData(): UserDataModel {
        return userRepository.getCurrentUserData()
    }

}
