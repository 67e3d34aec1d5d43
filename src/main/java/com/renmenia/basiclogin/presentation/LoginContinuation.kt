package com.renmenia.basiclogin.presentation

import com.renmenia.basiclogin.domain.usecase.LogInSuspendLambda
import com.renmenia.basiclogin.domain.models.UserAuthState
import com.renmenia.basiclogin.event.LoginEvent
import com.renmenia.commonapi.domain.model.auth.request.LoginTokenRequest
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.recaptcha.RecaptchaEventType
import com.renmenia.security.devicerisk.DeviceRiskManager
import kotlinx.coroutines.withContext

internal suspend fun login(
    credentials: LoginTokenRequest, viewModel: BasicLoginViewModel, loginId: String,
    recaptchaHelper: RecaptchaEventType
): ApiResult<UserAuthState> {
    credentials.deviceSessionToken = DeviceRiskManager.getDeviceRiskSessionToken()
    val loginUseCase = viewModel.basicLogInUseCase
    val loginResult: ApiResult<UserAuthState> = withContext(
        loginUseCase.dispatcher,
        LogInSuspendLambda(loginUseCase, recaptchaHelper, loginId, credentials, null)
    )
    if (loginResult is ApiResult.Failure) {
        viewModel.recentLoginAttempts.incrementAndGet()
    } else {
        viewModel.totalLoginAttempts.incrementAndGet()
    }
    val loginEvent = LoginEvent("Login")
    loginEvent.setRememberMe(credentials.rememberMe.toString())
    loginEvent.setBiometricsUsed(viewModel.isBiometricLogin.toString())
    loginEvent.setEmail((!viewModel.isBiometricLogin).toString())
    loginEvent.setHelpMe(viewModel.isRegistrationFlow.toString())
    viewModel.trackResult(loginEvent, loginResult)
    return loginResult

}
