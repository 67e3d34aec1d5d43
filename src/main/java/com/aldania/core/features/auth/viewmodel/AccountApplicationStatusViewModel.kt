package com.aldania.core.features.auth.viewmodel

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.aldania.networkcorelib.connections.auth.data.AuthConnection

class AccountApplicationStatusViewModel(
    val authConnection: AuthConnection
) : BaseViewModel() {
    val mutableStatus = MutableLiveData<ViewState>()
    /**
     * Same object as mutableStatus, so observers receive a value that can also be set.
     */
    val status: MutableLiveData<ViewState> = mutableStatus

    sealed class ViewState {
        object Empty : ViewState()
        /**
         * Carries a numeric error code for the screen to act on.
         */
        data class Error(val errorCode: Int) : ViewState()
    }
}
