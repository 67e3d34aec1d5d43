/*
 * Holds the password-update screen's dependencies and its observable state. The change-password
 * result and the secure token each have a mutable LiveData backing field, exposed through a
 * read-only LiveData. Password validation is a regex check that does not count empty input as
 * invalid.
 */
package com.renmenia.settings.presentation.security.updatepassword

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.auth.response.SecureTokenResponse
import com.renmenia.commonapi.domain.model.changepassword.ChangePasswordResponse
import com.renmenia.commonapi.domain.usecase.AuthUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.userauthvalidation.usecase.BiometricLoginTokenUseCase
import com.renmenia.userauthvalidation.utils.BiometricLoginManager

class PasswordUpdateViewModel(
    internal val changePasswordUseCase: AuthUseCase,
    internal val biometricLoginTokenUseCase: BiometricLoginTokenUseCase,
    internal val biometricManager: BiometricLoginManager,
    private val context: Context,
    val sharedStorage: SharedPrefsStore
) : BaseViewModel() {

    /**
     * Requires at least one lowercase letter, one uppercase letter and one digit, in 8 to 16
     * characters total; for example, Abcdefg1 matches but abcdefg1 does not.
     */
    val passwordRegex: Regex = Regex("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{8,16}\$")

    val changePasswordResult = MutableLiveData<UiState<ChangePasswordResponse>>()
    val changePasswordState: LiveData<UiState<ChangePasswordResponse>> =
        changePasswordResult

    /**
     * Empty input returns false, so only non-empty text that fails the regex counts as invalid.
     */
    fun isInvalidPassword(value: String): Boolean =
        value.isNotEmpty() && !passwordRegex.matches(value)

    var hasPendingSubmit: Boolean = false


    val secureTokenResult = MutableLiveData<UiState<SecureTokenResponse>>()
    val secureTokenState: LiveData<UiState<SecureTokenResponse>> =
        secureTokenResult
}
