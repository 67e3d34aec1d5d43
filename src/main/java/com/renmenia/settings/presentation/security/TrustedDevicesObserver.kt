/*
 * Sends each trusted-devices UiState to the fragment's handleUiState with
 * TrustedDevicesErrorHandler and TrustedDevicesSuccessHandler. Its type matches the view model's
 * trustedDevices holder, which loadTrustedDevices fills.
 */
package com.renmenia.settings.presentation.security

import com.renmenia.commonapi.domain.model.auth.response.AuthTokenDeviceResponse
import com.renmenia.core.presentation.UiState

class TrustedDevicesObserver(private val fragment: SecuritySettingsFragment) :
    (UiState<AuthTokenDeviceResponse>) -> Unit {
    override fun invoke(state: UiState<AuthTokenDeviceResponse>) {
        fragment.handleUiState(
            state,
            onErrorState = TrustedDevicesErrorHandler(fragment),
            onSuccess = TrustedDevicesSuccessHandler(fragment)
        )
    }
}
