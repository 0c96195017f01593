/*
 * Holds the cash-out screen's state in LiveData and reads from and writes to the coin repository.
 * At construction it starts loading cash-out info, which fills cashOutInfo and paypalAccount. The
 * screen picks a conversion through selectCashOutConversion. Then it calls submitCashOut, which
 * reads the selected conversion and the account and suspends until it gets a Success or Failure
 * outcome.
 */
package com.ixlefen.bilu.ui.cashout

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.entity.CashOutConversion
import com.ixlefen.bilu.entity.CashOutInfo
import com.ixlefen.bilu.repository.ICoinRepository
import com.ixlefen.bilu.util.toast
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

class CashOutViewModel(
    private val application: Application,
    private val coinRepository: ICoinRepository
) :
    BaseViewModel(application) {
    val cashOutInfo = MutableLiveData<CashOutInfo>()
    val cashOutConversion = MutableLiveData<CashOutConversion>()
    val paypalAccount = MutableLiveData<String>()

    init {
        // The flow is collected in viewModelScope, so collection stops when the ViewModel is
        // cleared. Error and Loading results leave every LiveData unchanged.
        coinRepository.queryCashOutInfo().asResult().map { result ->
            when (result) {
                is Result.Error -> Unit
                Result.Loading -> Unit
                is Result.Success -> {
                    // Assigning value directly works because viewModelScope runs on the main
                    // dispatcher.
                    if (result.data.err_code == 0) {
                        // A null cashout_account becomes an empty string, so paypalAccount is
                        // always set on a successful response.
                        paypalAccount.value = result.data.payload.cashout_account ?: ""
                        cashOutInfo.value = result.data.payload
                    } else {
                        // A non-zero err_code only shows the server message, and neither LiveData
                        // is updated.
                        application.toast(result.data.err_msg)
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    fun selectCashOutConversion(conversion: CashOutConversion) {
        cashOutConversion.value = conversion
    }

    suspend fun submitCashOut(): GetMaterialContentState {
        // If no conversion has been selected, or the account is still null, an empty string is
        // sent in its place.
        return coinRepository.submitCashOut(
            amount = cashOutConversion.value?.amount ?: "",
            cashOutAccount = paypalAccount.value ?: ""
        ).asResult().transform { result ->
            when (result) {
                is Result.Error -> {
                    // Errors map to Failure with no toast, unlike a non-zero err_code.
                    emit(CashOutResult.Failure)
                }

                // Loading emits nothing; first() waits for the final result
                Result.Loading -> Unit
                is Result.Success -> {
                    // first() returns the first outcome emitted here and cancels the rest of the
                    // flow.
                    if (result.data.err_code == 0) {
                        emit(CashOutResult.Success)
                    } else {
                        application.toast(result.data.err_msg)
                        emit(CashOutResult.Failure)
                    }
                }
            }
        }.first()
    }
}
