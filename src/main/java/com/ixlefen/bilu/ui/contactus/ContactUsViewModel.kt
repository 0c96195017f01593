/*
 * Loads the contact-us info as soon as the view model is created and exposes it read-only through
 * contactUsInfo. The repository flow is wrapped with asResult, handled inside map for its side
 * effects, and collected in viewModelScope, so collection stops when the view model is cleared.
 */
package com.ixlefen.bilu.ui.contactus

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.entity.ContactUsInfo
import com.ixlefen.bilu.repository.ICommonRepository
import com.ixlefen.bilu.util.toast
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class ContactUsViewModel(private val application: Application,
    private val commonRepository: ICommonRepository
): BaseViewModel(application) {

    private val _contactInfo = MutableLiveData<ContactUsInfo>()
    val contactUsInfo: LiveData<ContactUsInfo>
        get() = _contactInfo

    init {
        getContactInfo()
    }

    fun getContactInfo() {
        commonRepository.getContactUsInfo()
            .asResult()
            .map {
                // Error and Loading results are ignored, so observers keep whatever info was last
                // published.
                when(it) {
                    is Result.Error -> {
                    }
                    Result.Loading -> {
                    }
                    is Result.Success -> {
                        // A response counts as usable only when err_code is 0; any other code
                        // shows err_msg as a toast and leaves the value unchanged.
                        if (it.data.err_code == 0) {
                            _contactInfo.value = it.data.payload
                        } else {
                            application.toast(it.data.err_msg)
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }
}
