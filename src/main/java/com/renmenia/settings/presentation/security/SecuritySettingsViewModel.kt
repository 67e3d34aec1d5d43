/*
 * Holds the security-settings screen's state and starts its background work: loading trusted
 * devices, requesting or deleting the biometric secure token, and checking whether biometric
 * log-in is on. Each request goes through the base class's launchWithLiveData, which receives a
 * suspend block and the holder that gets its result. The observer classes in this package consume
 * these holders. Their success handlers call back into this view model, for example to reload
 * devices or to save a token through biometricManager. The constructor dependencies are public so
 * those helper classes can reach them directly.
 */
package com.renmenia.settings.presentation.security

import android.content.Context
import androidx.lifecycle.LiveData
import com.renmenia.commonapi.domain.model.auth.request.DeleteSecureTokenRequest
import com.renmenia.userauthvalidation.usecase.deleteTokenCoroutine
import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.auth.response.AuthTokenDeviceResponse
import com.renmenia.commonapi.domain.model.auth.response.SecureTokenResponse
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.settings.domain.TrustedDevicesUseCase
import com.renmenia.userauthvalidation.usecase.BiometricLoginTokenUseCase
import com.renmenia.userauthvalidation.usecase.DeleteTokenUseCase
import com.renmenia.userauthvalidation.utils.BiometricLoginManager

class SecuritySettingsViewModel constructor(
    val trustedDevicesUseCase: TrustedDevicesUseCase,
    val biometricLoginTokenUseCase: BiometricLoginTokenUseCase,
    val deleteTokenUseCase: DeleteTokenUseCase,
    val sharedStorage: SharedPrefsStore,
    val context: Context,
    val biometricManager: BiometricLoginManager
) : BaseViewModel() {

    /**
     * The underscore holders are public, so classes such as RemoveDeviceAction can pass them to
     * launchWithLiveData. Each read-only property exposes the same object as its underscore field.
     */
    val _trustedDevices = MutableLiveData<UiState<AuthTokenDeviceResponse>>()
    val trustedDevices: LiveData<UiState<AuthTokenDeviceResponse>> = _trustedDevices

    val _deviceRemoval = MutableLiveData<UiState<Unit>>()
    val deviceRemoval: LiveData<UiState<Unit>> = _deviceRemoval

    /**
     * secureToken and fingerprintClear use SingleLiveEvent instead of MutableLiveData. Each public
     * name refers to the same instance as its underscore field.
     */
    val _secureToken = SingleLiveEvent<UiState<SecureTokenResponse>>()
    val secureToken: SingleLiveEvent<UiState<SecureTokenResponse>> = _secureToken

    val _fingerprintClear = SingleLiveEvent<UiState<Unit>>()
    val fingerprintClear: SingleLiveEvent<UiState<Unit>> = _fingerprintClear

    fun loadTrustedDevices() {
        // If user_identifier is missing or holds a non-String value, the empty default is used and
        // the request is still made.
        val userIdentifier = (sharedStorage.read(String::class, "user_identifier", "") as? String) ?: ""
        launchWithLiveData(
            {
                trustedDevicesUseCase.getTrustedDevices(userIdentifier)
            },
            _trustedDevices
        )
    }

    /** Asks the server for a new secure token for biometric log-in (posted to [secureToken]). */
    fun getSecureToken() {
        // GetSecureTokenCoroutine only forwards to biometricLoginTokenUseCase, so the UiState here
        // wraps that use case's SecureTokenResponse.
        launchWithLiveData({ GetSecureTokenCoroutine(this@SecuritySettingsViewModel)() }, _secureToken)
    }

    /** Deletes the biometric secure token on the server (posted to [fingerprintClear]). */
    fun deleteSecureTokenResponse(request: DeleteSecureTokenRequest) {
        // deleteTokenCoroutine is an imported extension on DeleteTokenUseCase. Its result goes to
        // _fingerprintClear, whose UiState<Unit> type FingerprintClearObserver accepts.
        launchWithLiveData({ deleteTokenUseCase.deleteTokenCoroutine(request) }, _fingerprintClear)
    }

    /**
     * Returns true only when the stored is_bio_metric_enabled flag is true and the biometric
     * manager reports biometrics as available. A missing or non-Boolean flag counts as false, and
     * comparing with true treats any other availability result as false. For example, a stored
     * true with availability false returns false.
     */
    fun isBiometricLoginEnabled():Boolean{
        return ((sharedStorage.read(Boolean::class, "is_bio_metric_enabled", false) as? Boolean) ?: false) &&
            biometricManager.isBiometricAvailable(context) == true
    }
}
