package com.aldania.core.features.auth.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.aldania.networkcorelib.connections.auth.data.AuthConnection
import com.aldania.networkcorelib.gateway.NetworkStatic
import kotlinx.coroutines.launch

class AccountApplicationStatusViewModel(
    val authConnection: AuthConnection
) : BaseViewModel() {
    val mutableStatus = MutableLiveData<ViewState>()
    /**
     * Same object as mutableStatus, so observers receive a value that can also be set.
     */
    val status: MutableLiveData<ViewState> = mutableStatus

    /**
     * Ends the session with the gateway so the customer logs in again: [status] gets Empty when
     * the log-out went through, Error with the gateway's first error code (or -1) when it did not.
     * The app's own tokens are cleared either way.
     */
    fun reAuth() {
        viewModelScope.launch {
            val response = authConnection.logOut()
            NetworkStatic.clearToken()
            NetworkStatic.resetIsLoggedIn()
            mutableStatus.value = if (response.isResponseSuccessful) ViewState.Empty
            else ViewState.Error(response.errorCodes.firstOrNull() ?: -1)
        }
    }

    sealed class ViewState {
        object Empty : ViewState()
        /**
         * Carries a numeric error code for the screen to act on.
         */
        data class Error(val errorCode: Int) : ViewState()
    }
}
