/*
 * Holds two observable text values, name and username, each starting with no value until something
 * assigns one.
 */
package com.ixlefen.bilu.ui.setting

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.repository.IUserRepository

class BindTiktokViewModel(
    private val application: Application,
    private val userRepository: IUserRepository
) : BaseViewModel(application) {
    val name = MutableLiveData<String>()
    val username = MutableLiveData<String>()
}
