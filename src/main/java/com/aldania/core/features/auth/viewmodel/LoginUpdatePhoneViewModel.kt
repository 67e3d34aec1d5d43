/*
 * Submits the typed phone number as either the customer's own phone or the business's phone and
 * turns the gateway reply into one of the RESULT_ codes. Both update methods share isUpdating as a
 * guard. On success they keep any non-empty tokens in NetworkStatic.session and pick
 * RESULT_VERIFY_CODE when the reply's token type is the MFA one. Failures go through errorResult.
 * Personal updates post to errorEvent and business updates post to resultEvent, each wrapped in a
 * CashbackResult.
 */
package com.aldania.core.features.auth.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.aldania.networkcorelib.connections.usermanagement.UserManagementConnection
import com.aldania.networkcorelib.gateway.GDNetworkErrorCodes
import com.aldania.networkcorelib.gateway.GatewayResponse
import com.aldania.networkcorelib.gateway.NetworkStatic
import format.PhoneFormatter
import kotlinx.coroutines.launch
import cashback.CashbackResult

class LoginUpdatePhoneViewModel(
    val userManagementConnection: UserManagementConnection
) : BaseViewModel() {
    val phoneNumber = MutableLiveData("")
    val isUpdating = MutableLiveData(false)
    val errorEvent = MutableLiveData<CashbackResult<Int>>()
    val isSubmitEnabled = MutableLiveData(true)
    val resultEvent = MutableLiveData<CashbackResult<Int>>()

    /** Sends the number typed as the customer's own phone; the outcome goes to [errorEvent]. */
    fun personalPhoneUpdate() {
        // isUpdating is set before the coroutine starts, so a second call made while a request is
        // running returns here without sending.
        if (isUpdating.value == true) return
        isUpdating.value = true
        viewModelScope.launch {
            val response = userManagementConnection.updatePhone(PhoneFormatter.normalize(phoneNumber.value))
            val code = if (response.isResponseSuccessful) {
                keepTokens(response.accesstoken, response.refreshtoken)
                if (response.tokentype == com.aldania.networkcorelib.connections.usermanagement.data.UpdatePhoneResponse.Status.LOGIN_MFATOKEN) RESULT_VERIFY_CODE else RESULT_SUCCESS
            } else errorResult(response)
            // The flag is cleared before the event is posted, so an observer that reacts to the
            // result can start another update.
            isUpdating.value = false
            errorEvent.value = CashbackResult(code)
        }
    }

    /** Sends the number typed as the business's phone; the outcome goes to [resultEvent]. */
    fun businessPhoneUpdate() {
        // This is the same guard as in the personal update, and the two methods share one flag, so
        // a running request of either kind blocks the other.
        if (isUpdating.value == true) return
        isUpdating.value = true
        viewModelScope.launch {
            val response = userManagementConnection.updateBusinessPhone(PhoneFormatter.normalize(phoneNumber.value))
            val code = if (response.isResponseSuccessful) {
                keepTokens(response.accesstoken, response.refreshtoken)
                if (response.tokentype == com.aldania.networkcorelib.connections.usermanagement.data.UpdateBusinessPhoneResponse.Status.LOGIN_MFATOKEN) RESULT_VERIFY_CODE else RESULT_SUCCESS
            } else errorResult(response)
            isUpdating.value = false
            resultEvent.value = CashbackResult(code)
        }
    }

    /** The tokens the update gives the session (an MFA token while the new number awaits its code). */
    private fun keepTokens(accessToken: String?, refreshToken: String?) {
        // A null or empty token leaves the current session value in place.
        if (!accessToken.isNullOrEmpty()) NetworkStatic.session.accessToken = accessToken
        if (!refreshToken.isNullOrEmpty()) NetworkStatic.session.refreshToken = refreshToken
    }

    /**
     * Codes are checked in order and the first hit wins. A reply holding both the duplicate code
     * and the 2FA-needed code yields RESULT_2FA_NEEDED, and a reply with none of the three yields
     * RESULT_UNABLE.
     */
    private fun errorResult(response: GatewayResponse): Int {
        val codes = response.errorCodes
        return when {
            GDNetworkErrorCodes.ERROR_UPDATE_PHONE_2FA_NEEDED in codes -> RESULT_2FA_NEEDED
            GDNetworkErrorCodes.ERROR_UPDATE_PHONE_NEGATIVE_MATCH in codes -> RESULT_LOCKED
            GDNetworkErrorCodes.ERROR_UPDATE_PHONE_DUPLICATE in codes -> RESULT_ACTIVE_ACCOUNTS_EXCEEDED
            else -> RESULT_UNABLE
        }
    }

    companion object {
        /** The outcomes the page acts on (LoginUpdatePhoneFragment.handleUpdatePhoneResult). */
        const val RESULT_SUCCESS = 0
        const val RESULT_2FA_NEEDED = 1
        const val RESULT_UNABLE = 2
        const val RESULT_VERIFY_CODE = 3
        const val RESULT_LOCKED = 4
        const val RESULT_ACTIVE_ACCOUNTS_EXCEEDED = 5
    }
}
