/*
 * Exposes the current user's data, read from the repository once when the view model is
 * constructed.
 */
package com.ixlefen.bilu.viewmodel

import android.app.Application

import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.repository.IUserRepository

class UserInfoViewModel(private val application: Application, private val userRepository: IUserRepository): BaseViewModel(application) {

    val userdata = userRepository.getCurrentUserData()
}
