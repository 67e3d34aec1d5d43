/*
 * Submit handler that ignores its string argument, saves the remember-me choice and flags whether
 * the user differs from the stored one. It then asks the reCAPTCHA manager to verify if required.
 * On success it runs login with the token and publishes the result through loginStates; on failure
 * it posts an error state.
 */
package com.renmenia.basiclogin.presentation

import com.renmenia.commonapi.ApiSettings
import com.renmenia.commonapi.domain.model.auth.request.LoginTokenRequest
import com.renmenia.core.presentation.UiState
import com.renmenia.core.recaptcha.RecaptchaEventType

class LoginSubmitAction(
    private val viewModel: BasicLoginViewModel,
    private val loginType: RecaptchaEventType,
    private val loginParams: LoginTokenRequest
) : (String) -> Unit {
    override fun invoke(p1: String) {
        val sharedStorage = viewModel.sharedStorage
        // This is saved before verification, so the choice persists even when the check fails.
        sharedStorage.cache("is_remember_me_checked", loginParams.rememberMe)
        // Marks a login with a user other than the stored one
        val username = loginParams.username
        viewModel.usernameChanged = username != null && username != viewModel.getSavedUsername()
        viewModel.recaptchaManager.verifyIfRequired(
            loginType.getEventType(),
            ApiSettings.isProduction(),
            { recaptchaToken: String ->
                if (loginType == RecaptchaEventType.BIOMETRIC_LOGIN) {
                    viewModel.isBiometricLogin = true
                } else {
                    viewModel.isBiometricLogin = false
                }
                viewModel.launchWithLiveData(
                    { login(loginParams, viewModel, recaptchaToken, loginType) },
                    viewModel.loginStates
                )
            },
            { _: String -> viewModel.errorMessages.postValue(UiState.ErrorState()) }
        )
    }
}
