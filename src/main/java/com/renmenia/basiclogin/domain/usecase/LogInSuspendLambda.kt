package com.renmenia.basiclogin.domain.usecase

import com.renmenia.basiclogin.domain.models.UserAuthState
import com.renmenia.commonapi.domain.model.auth.request.LoginTokenRequest
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.recaptcha.RecaptchaEventType
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The log-in block run on the use case's dispatcher: calls [BasicLogInUseCase] with the
 * reCAPTCHA event, the token the check returned and the credentials.
 */
class LogInSuspendLambda(
    private val useCase: BasicLogInUseCase,
    private val recaptcha: RecaptchaEventType,
    private val recaptchaToken: String,
    private val request: LoginTokenRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> ApiResult<UserAuthState> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<UserAuthState> =
        useCase(recaptcha, recaptchaToken, request)
}
