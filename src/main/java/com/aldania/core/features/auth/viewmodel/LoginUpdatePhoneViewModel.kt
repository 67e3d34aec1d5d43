package com.aldania.core.features.auth.viewmodel

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.aldania.networkcorelib.connections.usermanagement.UserManagementConnection
import result.CashbackResult

class LoginUpdatePhoneViewModel(
    val userManagementConnection: UserManagementConnection
) : BaseViewModel() {
    /**
     * Starts empty and submit starts enabled, so submit can run before any number is entered.
     */
    val phoneNumber = MutableLiveData("")
    val isUpdating = MutableLiveData(false)
    val errorEvent = MutableLiveData<CashbackResult<Int>>()
    val isSubmitEnabled = MutableLiveData(true)
    val resultEvent = MutableLiveData<CashbackResult<Int>>()
}
