/*
 * Backs the login screen. It validates typed credentials, decides from stored preferences whether
 * biometric login can be offered, masks the saved username and reports attempt counts to
 * analytics. Outcomes reach the UI through single-fire events for login state, errors and
 * navigation, and through live data for token results. Each internal holder has a public alias
 * pointing at the same object, and helper classes in this package post into the internal ones. The
 * plain var flags are shared state that those helpers also set.
 */
package com.renmenia.basiclogin.presentation

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.renmenia.basiclogin.domain.models.LogoutMode
import com.renmenia.basiclogin.domain.models.UserAuthState
import com.renmenia.basiclogin.domain.usecase.BasicLogInUseCase
import com.renmenia.basiclogin.event.LoginAttemptsEvent
import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.domain.model.auth.response.LoginRecoveryType
import com.renmenia.commonapi.domain.model.auth.response.SecureTokenResponse
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.recaptcha.RecaptchaManager
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.userauthvalidation.usecase.BiometricLoginTokenUseCase
import com.renmenia.userauthvalidation.utils.BiometricLoginManager
import java.util.concurrent.atomic.AtomicInteger

class BasicLoginViewModel(
    val basicLogInUseCase: BasicLogInUseCase,
    internal val biometricLoginUseCase: BiometricLoginTokenUseCase,
    val recaptchaManager: RecaptchaManager,
    val sharedStorage: SharedPrefsStore,
    private val biometricManager: BiometricLoginManager,
    private val context: Context
) : BaseViewModel() {
    private val emailRegex =
        Regex("^[\\w!#\$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#\$%&'*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}\$")
    internal val loginStates: SingleLiveEvent<UiState<UserAuthState>> = SingleLiveEvent()
    val loginStateEvents: SingleLiveEvent<UiState<UserAuthState>> = loginStates
    internal val errorMessages = SingleLiveEvent<UiState<String>>()
    val errorMessageEvents: SingleLiveEvent<UiState<String>> = errorMessages
    internal val tokenResults = MutableLiveData<UiState<SecureTokenResponse>>()
    val tokenResultData: MutableLiveData<UiState<SecureTokenResponse>> = tokenResults
    /**
     * reportLoginAttempts only reads these, and when both are zero it sends no event.
     */
    internal var totalLoginAttempts: AtomicInteger = AtomicInteger(0)
    internal var recentLoginAttempts: AtomicInteger = AtomicInteger(0)
    internal val navigationTargets = SingleLiveEvent<LogoutMode>()
    val navigationEvents: SingleLiveEvent<LogoutMode> = navigationTargets
    var isBiometricLogin: Boolean = false
    var isTwoFactorRequired: Boolean = false
    var userAuthState: UserAuthState? = null
    var isRegistrationFlow: Boolean = false
    var usernameChanged: Boolean = false
    var isSessionExpired: Boolean = false

    /**
     * The username rule follows the global recovery method: email recovery needs an emailRegex
     * match, otherwise any non-blank text passes. So ("bob", "x") is valid unless recovery is by
     * email.
     */
    fun isCredentialsValid(userNameValue: String, passwordValue: String): Boolean {
        val usernameValid =
            if (CommonApiConfig.defaultRecoveryMethod == LoginRecoveryType.LOGIN_RECOVERY_EMAIL) {
                userNameValue.matches(emailRegex)
            } else {
                userNameValue.isNotBlank()
            }
        return usernameValid && passwordValue.isNotBlank()
    }

    fun reportLoginAttempts() {
        // Only report if there were attempts
        if (totalLoginAttempts.get() == 0 && recentLoginAttempts.get() == 0) return
        val event = LoginAttemptsEvent("Login_attempts").apply {
            // Reads both counters without changing them, so with total 3 and recent 2 this
            // reports success 5, failure 2, and the total stays 3.
            setSuccess((totalLoginAttempts.get() + recentLoginAttempts.get()).toString())
            setFailure(recentLoginAttempts.get().toString())
        }
        trackEvent(event)
    }

    /**
     * Returns an empty string when nothing is stored or the stored value is not a String.
     */
    fun getSavedUsername(): String = (sharedStorage.read(String::class, "username", "") as? String) ?: ""

    fun canUseBiometricLogin(userId: String): Boolean {
        // The result is kept in isBiometricLogin as well as returned. It needs device support, a
        // non-empty userId equal to the stored username, the stored biometric flag true and
        // non-blank fingerprint login data. An empty userId fails before storage is read.
        isBiometricLogin = isBiometricSupported() &&
                userId.isNotEmpty() &&
                userId == sharedStorage.read(
                    Any::class,
                    "username",
                    null
                ) &&
                (sharedStorage.read(Boolean::class, "is_bio_metric_enabled", false) as? Boolean) == true &&
                (sharedStorage.read(String::class, "finger_print_login_data", "") as? String)
                    ?.isNotBlank() == true
        return isBiometricLogin
    }

    /**
     * Names of up to 4 characters come back unmasked. Longer ones keep the first and last two
     * characters with six stars between, so "johnsmith" becomes "jo******th". Storage is read up
     * to three times per call.
     */
    fun getMaskedUsername(): String = if (getSavedUsername().length <= 4) {
        getSavedUsername()
    } else {
        "${getSavedUsername().take(2)}******${getSavedUsername().takeLast(2)}"
    }

    fun isBiometricSupported() = biometricManager.isBiometricAvailable(context)
}
